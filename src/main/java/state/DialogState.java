package state;

import dialogs.ProgressDialog;

/** The progress dialog the login screen shows while a request runs; null until one is made. */
public final class DialogState {
    public static ProgressDialog progressDialog;
}
