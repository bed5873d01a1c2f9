package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Exposes the options menu views to callers; it declares no bindable variables.
 */
public abstract class OptionsMenuBinding extends ViewDataBinding {
    /**
     * Zero means no observable fields, which matches the 0 passed to the superclass below.
     */
    public static final int NONE = 0;
    public final LinearLayout layout;
    public final ListView optionsMenuListView;
    public final View titleIcon;
    public final MaterialTextView titleTextView;

    public OptionsMenuBinding(final Object bindingComponent, final View root, final LinearLayout layout, final ListView optionsMenuListView, final View titleIcon, final MaterialTextView titleTextView) {
        // The 0 is the count of observed local fields, and the subclass's j always returns false.
        super(bindingComponent, root, 0);
        this.layout = layout;
        this.optionsMenuListView = optionsMenuListView;
        this.titleIcon = titleIcon;
        this.titleTextView = titleTextView;
    }
}
