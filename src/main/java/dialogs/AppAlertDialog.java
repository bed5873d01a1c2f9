package dialogs;

import android.app.AlertDialog;
import android.content.Context;

/** The app's plain alert dialog (the progress dialogs are built as one). */
public class AppAlertDialog extends AlertDialog {
    public AppAlertDialog(Context context) {
        super(context);
    }
}
