/*
 * Checks and requests storage-related runtime permissions, picking permission names by API level.
 * The request methods send the same request code, so the activity's permission-result callback can
 * recognise the reply. The check methods only read the current grant state and never prompt.
 */
package app.files

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionHelper(private val context: Context) {
    /**
     * Every storage request carries code 100, so result handling must compare against this value.
     */
    val requestCode = 100

    /**
     * From TIRAMISU onward the media read permissions are requested along with write. From M up to
     * TIRAMISU, write and read external storage are requested. Below M, ActivityCompat reports the
     * grants already given at install time.
     */
    fun requestStoragePermissions(activity: Activity) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> activity.requestPermissions(arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), requestCode)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> activity.requestPermissions(arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ), requestCode)
            else -> ActivityCompat.requestPermissions(activity, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ), requestCode)
        }
    }

    /**
     * From Q onward write access is not checked, only the media read permission. Below Q, write
     * and read must both be granted. For example, an API 30 device passes when
     * READ_EXTERNAL_STORAGE alone is granted.
     */
    fun hasStoragePermission(): Boolean {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> hasMediaPermission()
            else -> ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && hasMediaPermission()
        }
    }

    fun hasMediaPermission(): Boolean {
        return when {
            // From TIRAMISU onward only READ_MEDIA_IMAGES is checked, even though video is also
            // requested.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
            else -> ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
    }
}
