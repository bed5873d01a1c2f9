package app.util

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import no.miberio.meltator.R

/** The error dialogs of the screens' result observers. */
object ErrorDialogs {
    /** An error dialog; a null message is the generic error, a null button is OK, a null title shows none. */
    @JvmStatic
    fun showErrorDialog(context: Context, title: Int?, message: Int?, button: Int?) {
        val builder = MaterialAlertDialogBuilder(context)
        if (title != null) builder.setTitle(title)
        builder.setMessage(message ?: R.string.network_graphql_errors_something_went_wrong)
        builder.setPositiveButton(button ?: R.string.common_ok, null)
        builder.show()
    }

    /** The same, as the Java callers write it: [defaults] marks the arguments left to their defaults (passed as null). */
    @JvmStatic
    fun showErrorDialog(context: Context, title: Int?, message: Int?, button: Int?, defaults: Int) =
        showErrorDialog(context, title, message, button)
}
