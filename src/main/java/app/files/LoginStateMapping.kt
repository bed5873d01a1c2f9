/*
 * Declares a class constructed from a Context that has no members.
 */
package app.files

import android.content.Context

class LoginStateMapping(context: Context)
