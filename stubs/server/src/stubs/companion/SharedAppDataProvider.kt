// Stands in for the companion app no.miberio's shared-login provider (content://no.miberio.SharedAppDataProvider),
// which MainActivity.onResume reads: one row with userId, refreshToken, webUrl, bffUrl and mobileApiUrl.
// A test installs the package through Robolectric's package manager and registers this under the authority.
package stubs.companion

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

class SharedAppDataProvider : ContentProvider() {
    companion object {
        /** The row the companion app shares (column -> value). */
        var row: Map<String, String?> = emptyMap()
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        MatrixCursor(row.keys.toTypedArray()).apply { addRow(row.values.toTypedArray()) }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
