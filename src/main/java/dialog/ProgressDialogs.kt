package dialog

/** The progress dialogs as MainActivity and the network error handling clear them: [current] is the shared one
 *  (app.progress.DialogState); clearing it also clears the login screen's (state.DialogState), so a new activity
 *  never shows the old one's dialog. */
object ProgressDialogs {
    var current
        get() = app.progress.DialogState.dialog
        set(value) {
            app.progress.DialogState.dialog = value
            if (value == null) state.DialogState.progressDialog = null
        }

    /** Dismisses and forgets the progress dialogs, so that a dialog shown next (the forced update) is the one on top. */
    fun dismiss() {
        current?.dismiss()
        state.DialogState.progressDialog?.dismiss()
        current = null
    }
}
