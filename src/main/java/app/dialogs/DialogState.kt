package app.dialogs

import androidx.appcompat.app.AlertDialog

/** The screens' shared progress dialog (app.progress.DialogState's), under the name this package's callers use. */
object DialogState {
    var progressDialog: AlertDialog?
        get() = app.progress.DialogState.dialog
        set(value) { app.progress.DialogState.dialog = value }
}
