package dialog

/** The shared progress dialog (app.progress.DialogState) under the name MainActivity clears it by. */
object DialogState {
    var current
        get() = app.progress.DialogState.dialog
        set(value) {
            app.progress.DialogState.dialog = value
        }
}
