/*
 * Builds Material-styled alert dialogs whose window background is a themed shape drawable
 * surrounded by inset margins. The constructor resolves the overlay theme and reads the four inset
 * dimensions from the dialog style. It turns start and end into left and right for the layout
 * direction, and prepares a surface-coloured MaterialShapeDrawable that uses the platform dialog
 * corner radius where one is available. Callers may replace the public background before a() runs.
 * a() then wraps whatever background is set in the insets, installs it on the window, and routes
 * decor-view touches to OutsideTouchListener.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.ContextThemeWrapper;

import app.dialog.AlertController;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import no.miberio.meltator.R;

/**
 * The setters below write into the inherited params object and return this builder, so they chain
 * with each other.
 */
public final class AlertDialogBuilder extends androidx.appcompat.app.MaterialAlertDialog.Builder {

    /**
     * Left, top, right and bottom in pixels, already resolved for layout direction; fixed once the
     * constructor ends and shared by the InsetDrawable and the touch listener.
     */
    public final Rect insets;

    /**
     * Starts as the themed shape drawable; whatever drawable is set here before a() is the one
     * wrapped in the insets.
     */
    public Drawable background;

    /** The dialog's background insets in the order the constructor reads them: bottom, end, start, top. */
    private static final int[] BACKGROUND_INSET_ATTRS = {
        com.google.android.material.R.attr.backgroundInsetBottom, com.google.android.material.R.attr.backgroundInsetEnd,
        com.google.android.material.R.attr.backgroundInsetStart, com.google.android.material.R.attr.backgroundInsetTop
    };

    /**
     * The styled context is wrapped in a ContextThemeWrapper only when an overlay theme resolves. An id of 0 means
     * there is none, and the styled context is used as is.
     */
    private static Context createOverlayContext(Context context) {
        // MaterialThemeOverlay.wrap applies the alert dialog style's overlay first, and the
        // materialAlertDialogTheme overlay, if any, is layered over that result.
        int overlayResId = themeOverlayId(context);
        Context overlayContext = MaterialThemeOverlay.wrap(
            context,
            null,
            R.attr.alertDialogStyle,
            R.style.MaterialAlertDialog_MaterialComponents
        );

        return overlayResId != 0
            ? new ContextThemeWrapper(overlayContext, overlayResId)
            : overlayContext;
    }

    /**
     * Returns the resolved data of materialAlertDialogTheme in the caller's theme, or 0 when the
     * attribute does not resolve.
     */
    private static int themeOverlayId(Context context) {
        TypedValue themeOverlay = MaterialAttributes.resolve(
            context,
            R.attr.materialAlertDialogTheme
        );
        return themeOverlay == null ? 0 : themeOverlay.data;
    }

    public AlertDialogBuilder(Context context) {
        // themeOverlayId runs twice on the same context, once inside createOverlayContext and once
        // as the theme id for the superclass, so both get the same value.
        super(
            createOverlayContext(context),
            themeOverlayId(context)
        );
        Context dialogContext = this.a.a;
        Resources.Theme theme = dialogContext.getTheme();

        // The dialog style attribute and default style act as fallbacks, so the insets come from
        // the theme's alertDialogStyle, or from the Material default style when the theme sets
        // none.
        final TypedArray attributes = dialogContext.obtainStyledAttributes(
            null, BACKGROUND_INSET_ATTRS, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents
        );
        // Each index must match the attribute's position in BACKGROUND_INSET_ATTRS. They are not in start, top,
        // end, bottom order. A missing attribute falls back to the default dimension.
        final int backgroundInsetStart = attributes.getDimensionPixelSize(
                2,
            dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start)
        );
        final int backgroundInsetTop = attributes.getDimensionPixelSize(
            3,
            dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top)
        );
        final int backgroundInsetEnd = attributes.getDimensionPixelSize(
            1,
            dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end)
        );
        final int backgroundInsetBottom = attributes.getDimensionPixelSize(
            0,
            dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom)
        );

        // Recycled only after all four reads; the TypedArray must not be read after this.
        attributes.recycle();

        final int start;
        final int end;

        // In right-to-left layouts start lies on the right, so the values swap: start 24 and end
        // 16 give left 16 and right 24.
        if (dialogContext.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            start = backgroundInsetEnd;
            end = backgroundInsetStart;
        } else {
            start = backgroundInsetStart;
            end = backgroundInsetEnd;
        }
        insets = new Rect(start, backgroundInsetTop, end, backgroundInsetBottom);

        // The class name is passed as the label that the colour lookup uses when colorSurface
        // cannot be resolved.
        final int surfaceColor = MaterialColors.getColor(
            dialogContext, R.attr.colorSurface, AlertDialogBuilder.class.getCanonicalName()
        );

        MaterialShapeDrawable defaultDrawable = new MaterialShapeDrawable(
            dialogContext, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents
        );
        // The elevation overlay is prepared here, but the elevation value itself is set in a(),
        // once the window's decor view exists.
        defaultDrawable.initializeElevationOverlay(dialogContext);
        defaultDrawable.setFillColor(ColorStateList.valueOf(surfaceColor));

        // android:dialogCornerRadius exists from API 28, so older versions keep the corner size
        // from the shape style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final TypedValue dialogCornerRadius = new TypedValue();
            theme.resolveAttribute(
                android.R.attr.dialogCornerRadius,
                dialogCornerRadius,
                true
            );

            final float dialogCornerSize = dialogCornerRadius.getDimension(
                this.a.a.getResources().getDisplayMetrics()
            );
            // A fresh TypedValue has type TYPE_NULL, so an attribute that does not resolve fails
            // the type test; a negative size is ignored too, and only otherwise is the style's
            // corner size replaced.
            if (
                dialogCornerRadius.type == TypedValue.TYPE_DIMENSION &&
                dialogCornerSize >= 0
            ) {
                defaultDrawable.setShapeAppearanceModel(
                    defaultDrawable.getShapeAppearanceModel().withCornerSize(dialogCornerSize)
                );
            }
        }

        background = defaultDrawable;
    }

    /**
     * Calls super.a() for the dialog and then rewires its window; this relies on getWindow()
     * returning the dialog's window.
     */
    @Override
    public androidx.appcompat.app.MaterialAlertDialog a() {
        androidx.appcompat.app.MaterialAlertDialog dialog = super.a();
        final Window dialogWindow = dialog.getWindow();
        View decorView = dialogWindow.getDecorView();
        // Elevation is read from the created window's decor view, and only when the background is
        // still a MaterialShapeDrawable.
        if (this.background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) this.background).setElevation(decorView.getElevation());
        }
        // The inset margins are left undrawn around the background; for example, a left inset of
        // 24 px leaves the 24 px strip at the window's left edge empty.
        Drawable newBackground = new InsetDrawable(
            this.background,
            insets.left,
            insets.top,
            insets.right,
            insets.bottom
        );
        dialogWindow.setBackgroundDrawable(newBackground);
        // The listener offsets the content bounds by the left and top insets and hands touches
        // outside them to the dialog.
        decorView.setOnTouchListener(new OutsideTouchListener(dialog, insets));
        return dialog;
    }

    /**
     * Returns AlertDialogBuilder, so a chain keeps access to these setters.
     */
    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        AlertController.BuilderParams params = a;
        params.k = text;
        params.l = listener;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        AlertController.BuilderParams params = a;
        params.g = text;
        params.h = listener;
        return this;
    }

    /**
     * Also writes 0 to a companion params field next to the view.
     */
    public AlertDialogBuilder setCustomView(View view) {
        AlertController.BuilderParams params = a;
        params.s = view;
        params.r = 0;
        return this;
    }
}
