package app.state;

import app.progress.ProgressDialog;

/** The upload's progress dialog while one is open; null otherwise. */
public final class DialogState {
    private DialogState() {}

    public static ProgressDialog activeDialog;
}
