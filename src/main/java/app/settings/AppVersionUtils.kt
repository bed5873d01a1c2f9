package app.settings

import android.content.pm.PackageManager
import android.os.Build

/**
 * Utility for checking minimum app version requirements.
 */
object AppVersionUtils {

    /**
     * The same as checker.isMinimumVersionInstalled, as MainActivity calls it.
     */
    fun isMinimumVersionInstalled(packageManager: PackageManager) = checker.isMinimumVersionInstalled(packageManager)

    object checker {

        /**
         * Minimum required version code.
         */
        private const val MIN_VERSION_CODE = 500031893L

        fun isMinimumVersionInstalled(packageManager: PackageManager): Boolean {
            // Starts at -1 so a missing package fails the check without throwing.
            var version: Long = -1
            try {
                val pInfo = packageManager.getPackageInfo("no.miberio", 0)
                // longVersionCode exists only from API 28; older devices read the int versionCode.
                version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    pInfo.longVersionCode
                } else {
                    pInfo.versionCode.toLong()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                //App is not installed
            }

            // True only when the installed code is at least MIN_VERSION_CODE.
            return MIN_VERSION_CODE <= version
        }
    }
}
