/*
 * Turns what a caller sets on params and background into a dialog.AlertDialog. Each create() call
 * builds a new dialog from those values.
 */
package material;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import dialog.AlertDialog;

/** Builds the company and search screens' loading dialog from its parameters. */
public class AlertDialogBuilder {
    private final Context context;
    public final AlertController.AlertParams params = new AlertController.AlertParams();
    public Drawable background;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog create() {
        AlertDialog dialog = new AlertDialog(context);
        dialog.setCancelable(params.mCancelable);
        // A view set in mView takes precedence. The layout id is inflated only when no view is
        // set, and zero means no layout.
        if (params.mView != null) {
            dialog.setView(params.mView);
        } else if (params.mViewLayoutResId != 0) {
            // The layout is inflated without a parent, so its root's layout parameters are not
            // applied.
            dialog.setView(LayoutInflater.from(context).inflate(params.mViewLayoutResId, null));
        }
        if (background != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(background);
        }
        return dialog;
    }
}
