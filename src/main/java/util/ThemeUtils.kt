package util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.util.Log
import android.view.WindowManager
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import java.io.FileDescriptor

/** Small helpers that screens across the app share. */
object ThemeUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = dpToPx(context, dp)

    /** Whether the phone is online. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isAvailable(context: Context): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isActivityDestroyed(activity: Activity?): Boolean = activity == null || activity.isDestroyed

    @JvmStatic
    fun isActivityFinishing(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    /** Rating is offered only where Google Play, which takes the rating, is installed. */
    @JvmStatic
    fun isRateEnabled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.android.vending", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** How far the image must be turned, from its EXIF orientation; 0 when unknown. */
    @JvmStatic
    fun getRotationDegrees(fd: FileDescriptor?): Int {
        if (fd == null) return 0
        return try {
            ExifInterface(fd).rotationDegrees
        } catch (e: Exception) {
            0
        }
    }

    @JvmStatic
    fun getRotation(fd: FileDescriptor?): Int = getRotationDegrees(fd)

    /** Keeps the screen on while the theme is saved and shown. */
    @JvmStatic
    fun setupWindow(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** Saving is over: the screen may turn off again. */
    @JvmStatic
    fun onSaveComplete(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** Starts the activity; an intent that no app can handle is logged and dropped. */
    @JvmStatic
    fun startActivity(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("ThemeUtils", "no activity for $intent", e)
        }
    }

    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent) = startActivity(context, intent)

    @JvmStatic
    fun startIntent(fragment: Fragment, intent: Intent) {
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("ThemeUtils", "no activity for $intent", e)
        }
    }
}
