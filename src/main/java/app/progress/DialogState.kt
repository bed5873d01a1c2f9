package app.progress

import androidx.appcompat.app.AlertDialog

/** The one progress dialog the screens share while a request runs; null when none was made yet. */
object DialogState {
    @JvmField var dialog: AlertDialog? = null
}
