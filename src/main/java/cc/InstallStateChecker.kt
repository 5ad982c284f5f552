package cc

import android.content.Context
import android.content.pm.PackageManager
import encoded.strings.EncodedStrings

/**
 * Which of the partner keyboards of EncodedStrings.codeMap is installed: the first one whose
 * version code reaches the map's minimum (status 0), else none (status 1).
 */
class InstallStateChecker {
    class State(val status: Int, val packageName: String?)

    fun check(context: Context): State {
        for ((packageName, minVersion) in EncodedStrings.codeMap) {
            val versionCode = try {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(packageName, 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                continue
            }
            if (versionCode >= minVersion) return State(0, packageName)
        }
        return State(1, null)
    }

    object Holder {
        @JvmField
        val instance = InstallStateChecker()
    }
}
