/*
 * Collects cancelability, a layout id and a background through chained setters. Then create()
 * builds a new AppAlertDialog from them.
 */
package material;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import dialogs.AppAlertDialog;

/** Builds the app's progress dialogs: a layout as the view, on the given window background. */
public class MaterialDialogBuilder {
    private final Context context;
    /**
     * Dialogs are cancelable unless setCancelable(false) is called before create().
     */
    private boolean cancelable = true;
    /**
     * Zero, the default, means create() sets no view on the dialog.
     */
    private int layoutResId;
    public Drawable background;

    public MaterialDialogBuilder(Context context) {
        this.context = context;
    }

    public MaterialDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Returns this so that calls can be chained. The layout is only stored here and is inflated
     * later, in create().
     */
    public MaterialDialogBuilder setView(int layoutResId) {
        this.layoutResId = layoutResId;
        return this;
    }

    public AppAlertDialog create() {
        AppAlertDialog dialog = new AppAlertDialog(context);
        dialog.setCancelable(cancelable);
        if (layoutResId != 0) {
            dialog.setView(LayoutInflater.from(context).inflate(layoutResId, null));
        }
        if (background != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(background);
        }
        return dialog;
    }
}
