/*
 * Checks and requests the one permission that storagePermission picks for the running API level,
 * so callers never name it themselves.
 */
package permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** The permission to read the user's pictures (READ_MEDIA_IMAGES from Android 13). */
object PermissionUtils {
    @JvmStatic
    val storagePermission: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

    @JvmStatic
    fun hasPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, storagePermission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun requestPermission(activity: Activity, requestCode: Int) {
        // The answer reaches the activity's onRequestPermissionsResult with this requestCode.
        ActivityCompat.requestPermissions(activity, arrayOf(storagePermission), requestCode)
    }
}
