package progress;

import dialogs.AppAlertDialog;

/** The one progress dialog the overview screens share while a document centre is created. */
public final class ProgressDialogHolder {
    private ProgressDialogHolder() {}

    public static AppAlertDialog dialog;
}
