package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The dialog AlertDialogBuilder builds; the shared progress dialog is one of these. */
public class ProgressDialog extends AlertDialog {
    protected ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
