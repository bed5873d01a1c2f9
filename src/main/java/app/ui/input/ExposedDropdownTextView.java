/*
 * Auto-complete field that acts as an exposed dropdown inside a TextInputLayout. It keeps its own
 * modal popup list on the field's adapter and opens that popup instead of the standard dropdown
 * when touch exploration is on. It borrows the hint from the enclosing layout, and when its width
 * is bounded it grows to fit its listed items.
 */
package app.ui.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Adapter;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import no.miberio.meltator.R;

public final class ExposedDropdownTextView extends AppCompatAutoCompleteTextView {
    /**
     * May be null if the service is unavailable, in which case showDropDown always uses the
     * standard dropdown.
     */
    public final AccessibilityManager accessibilityManager;
    /**
     * Separate from the built-in dropdown; the constructor and setAdapter keep it on the same
     * adapter as the field.
     */
    public final ListPopupWindow dropdownPopup;
    /**
     * Reused buffer for the popup background's padding during measuring, so no Rect is allocated
     * per pass.
     */
    public final Rect dropdownPadding = new Rect();
    /**
     * Upper bound on how many adapter items one measure pass inflates and measures.
     */
    private static final int PADDING_ADAPTER_ITEM_COUNT = 15;

    public ExposedDropdownTextView(Context context, AttributeSet attributeSet) {
        // Applies any theme overlay from the attributes before the view is built, so getContext
        // below returns the themed context.
        super(MaterialThemeOverlay.wrap(context, attributeSet, R.attr.autoCompleteTextViewStyle, 0), attributeSet, R.attr.autoCompleteTextViewStyle);
        Context themedContext = getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(themedContext, attributeSet, com.google.android.material.R.styleable.MaterialAutoCompleteTextView, R.attr.autoCompleteTextViewStyle, R.style.Widget_AppCompat_AutoCompleteTextView);
        // A zero value for the first attribute turns off typing into the field.
        if (attributes.hasValue(0) && attributes.getInt(0, 0) == 0) {
            setKeyListener(null);
        }
        this.accessibilityManager = (AccessibilityManager) themedContext.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Modal and not needing the input method, so picking does not raise the keyboard; item
        // clicks go to DropdownItemClickListener.
        ListPopupWindow popup = new ListPopupWindow(themedContext, null, R.attr.listPopupWindowStyle, 0);
        this.dropdownPopup = popup;
        popup.setModal(true);
        popup.setAnchorView(this);
        popup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
        // The adapter may still be null at construction; setAdapter passes the real one to the
        // popup later.
        popup.setAdapter(getAdapter());
        popup.setOnItemClickListener(new DropdownItemClickListener(this));
        attributes.recycle();
    }

    @Override
    public CharSequence getHint() {
        TextInputLayout textInputLayout = findTextInputLayout();
        // The layout's hint is used only when an enclosing TextInputLayout has hints enabled;
        // otherwise the field's own hint is returned.
        return (textInputLayout == null || !textInputLayout.isHintEnabled()) ? super.getHint() : textInputLayout.getHint();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        TextInputLayout textInputLayout = findTextInputLayout();
        if (textInputLayout != null && textInputLayout.isHintEnabled() && super.getHint() == null && Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("")) {
            setHint("");
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only an AT_MOST width is adjusted; EXACTLY and UNSPECIFIED keep the superclass result.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.AT_MOST) {
            int measuredWidth = getMeasuredWidth();
            Adapter adapter = getAdapter();
            TextInputLayout textInputLayout = findTextInputLayout();
            int contentWidth = 0;
            if (adapter != null && textInputLayout != null) {
                // Widest item among those around the selection, plus popup padding and the end icon.
                int itemWidthSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.UNSPECIFIED);
                int itemHeightSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);
                ListPopupWindow popup = this.dropdownPopup;
                // No selection gives a negative position, which is clamped to 0.
                int selectedPosition = Math.max(0, popup.getSelectedItemPosition());
                int end = Math.min(adapter.getCount(), selectedPosition + PADDING_ADAPTER_ITEM_COUNT);
                View view = null;
                int viewType = 0;
                int maxItemWidth = 0;
                // The window ends at end and spans up to 15 items. Example: 40 items with
                // selection 30 gives end 40 and positions 25 to 39; 5 items with no selection
                // gives positions 0 to 4.
                for (int position = Math.max(0, end - PADDING_ADAPTER_ITEM_COUNT); position < end; position++) {
                    int itemViewType = adapter.getItemViewType(position);
                    // A view is passed back as the convert view only while the view type stays the
                    // same; a type change makes the adapter build a new one.
                    if (itemViewType != viewType) {
                        view = null;
                        viewType = itemViewType;
                    }
                    view = adapter.getView(position, view, textInputLayout);
                    // Items without layout params get wrap-content ones before they are measured.
                    if (view.getLayoutParams() == null) {
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    view.measure(itemWidthSpec, itemHeightSpec);
                    maxItemWidth = Math.max(maxItemWidth, view.getMeasuredWidth());
                }
                Drawable background = this.dropdownPopup.getBackground();
                if (background != null) {
                    // Popup padding is added only when the popup has a background.
                    background.getPadding(this.dropdownPadding);
                    Rect rect = this.dropdownPadding;
                    maxItemWidth += rect.left + rect.right;
                }
                // Finds the end icon by its Material id inside the layout and adds its measured
                // width.
                contentWidth = textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).getMeasuredWidth() + maxItemWidth;
            }
            // Keeps the wider of the superclass width and the content width, capped at the spec
            // size. Example: measured 200, content 260 and a limit of 240 give 240.
            setMeasuredDimension(Math.min(Math.max(measuredWidth, contentWidth), View.MeasureSpec.getSize(widthMeasureSpec)), getMeasuredHeight());
        }
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        super.setAdapter(adapter);
        // Reads the adapter back through getAdapter, so the popup holds the same one the field
        // does.
        this.dropdownPopup.setAdapter(getAdapter());
    }

    @Override
    public final void showDropDown() {
        AccessibilityManager accessibilityManager = this.accessibilityManager;
        // With touch exploration on, the modal popup is shown instead of the standard dropdown.
        if (accessibilityManager == null || !accessibilityManager.isTouchExplorationEnabled()) {
            super.showDropDown();
        } else {
            this.dropdownPopup.show();
        }
    }

    public final TextInputLayout findTextInputLayout() {
        // Walks every ancestor, not only the direct parent, so the layout is found through
        // intermediate containers; returns null when there is none.
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    public static void applySelection(ExposedDropdownTextView exposedDropdownTextView, Object obj) {
        // Sets the converted text with filtering off, so the adapter's filter is not run for the
        // chosen value.
        exposedDropdownTextView.setText(exposedDropdownTextView.convertSelectionToString(obj), false);
    }
}
