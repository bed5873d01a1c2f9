package dialog;

import android.content.Context;

import dialogs.AppAlertDialog;

/** The loading dialog the company and search screens share. */
public class AlertDialog extends AppAlertDialog {
    public AlertDialog(Context context) {
        super(context);
    }
}
