package no.miberio.meltator.networking

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

import io.sentry.Sentry

import com.apollographql.apollo.exception.ApolloException

import no.miberio.meltator.R

import app.settings.PlayStoreDialogListener

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.apollographql.apollo.api.Error

/** The activity on screen, which MainActivity sets when it is created; the update dialog shows over it. */
var screenActivity = WeakReference<Activity>(null)

internal fun <T> ApolloException.commonExceptionHandler(context: Context): GraphQLResult<T> {
  Sentry.captureException(this)

  return when (this) {

    is MinimumRequiredVersionException -> {
      // Needs a Context that can show a dialog, such as an Activity; it cannot be dismissed, so
      // the user can only go to the store.
      // Some callers pass the application's Context; the activity on screen is taken instead.
      val context = context as? Activity ?: screenActivity.get() ?: context
      // Posted, so it runs after the observers have taken the Loading below (and shown their
      // progress dialogs): those are dismissed and the update dialog is the one on top.
      Handler(Looper.getMainLooper()).post {
        dialog.ProgressDialogs.dismiss()
        MaterialAlertDialogBuilder(context)
          .setTitle(R.string.network_required_app_version_title)
          .setMessage(R.string.network_required_app_version_text)
          .setCancelable(false)
          .setPositiveButton(
            R.string.network_required_app_version_button,
            PlayStoreDialogListener(context)
          )
          .show()
      }
      GraphQLResult.Loading
    }

    else ->
      GraphQLResult.Error(DataSourceException.Unexpected(R.string.network_graphql_errors_something_went_wrong))
  }

}

fun Error.hasTokenExpired(): Boolean {
  // An error with no "extensions" map, or one that is not a LinkedHashMap, is not expired.
  val extensions = this.customAttributes["extensions"] as? LinkedHashMap<*, *> ?: return false
  val code = extensions.get("code")
  val reason = extensions.get("reason")

  // Both fields must match; an UNAUTHENTICATED error with any other reason is not treated as
  // expired.
  return code == "UNAUTHENTICATED" && reason == "expired"
}

fun Error.permissionDenied(): Boolean {
  val extensions = this.customAttributes["extensions"] as? LinkedHashMap<*, *> ?: return false
  val error = extensions.get("error")

  return error == "PermissionDenied"
}

fun Error.wrongUsernameOrPassword(): Boolean {
  val extensions = this.customAttributes["extensions"] as? LinkedHashMap<*, *> ?: return false
  val code = extensions.get("code")

  // Any BAD_USER_INPUT code counts, whatever field or message caused it.
  return code == "BAD_USER_INPUT"
}

/** The plain-function forms the interceptors call on the untyped errors of a parsed response. */
fun hasTokenExpired(error: Any?): Boolean = (error as Error).hasTokenExpired()

fun wrongUsernameOrPassword(error: Any?): Boolean = (error as Error).wrongUsernameOrPassword()
