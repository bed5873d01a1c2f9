package loading;

import dialog.AlertDialog;

/** The one loading dialog the company and search screens share; null until one was built. */
public final class LoadingDialog {
    private LoadingDialog() {}

    public static AlertDialog dialog;
}
