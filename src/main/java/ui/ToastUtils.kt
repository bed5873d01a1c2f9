package ui

import android.content.Context
import android.widget.Toast

/** Toasts with the outcome of creating a document centre or opening a linked file. */
class ToastUtils {
    companion object {
        fun showSuccess(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

        fun showError(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
