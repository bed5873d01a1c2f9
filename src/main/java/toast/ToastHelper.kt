package toast

import android.content.Context
import android.widget.Toast

/** Short toasts for the outcome of an action. */
class ToastHelper {
    companion object {
        fun showSuccess(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

        fun showError(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
