package device

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/** The user's country: the SIM's, else the network's, else the locale's (two-letter code, upper case). */
object RegionUtils {
    @JvmStatic
    fun getCountryCode(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val code = telephony?.simCountryIso?.takeIf { it.isNotEmpty() }
            ?: telephony?.networkCountryIso?.takeIf { it.isNotEmpty() }
            ?: Locale.getDefault().country
        return code.uppercase(Locale.ROOT)
    }
}
