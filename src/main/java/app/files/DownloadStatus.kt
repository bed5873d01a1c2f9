/*
 * Download state posted to observers; progress holds a percent only with
 * STATE_DOWNLOADING_PROGRESS, which the one-argument constructor sets.
 */
package app.files

class DownloadStatus(
    val state: Int = State.STATE_DOWNLOADING,
    val progress: Int = 0
) {
    constructor(progress: Int) : this(State.STATE_DOWNLOADING_PROGRESS, progress)

    object State {
        const val STATE_DOWNLOADING = 1
        const val STATE_DOWNLOADING_PROGRESS = 2
        const val STATE_SUCCESS = 3
        const val STATE_ERROR = 4
    }
}
