package privacy

import android.app.Activity
import android.preference.PreferenceManager
import android.view.View
import analytics.Analytics

/** Disagree (offered outside the EU): the popup closes and is not offered again; the policy stays not accepted. */
class DisagreeClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putBoolean("isAgree", false).putBoolean("can_show_privacy", false).apply()
        Analytics.isAgreed = false
        Analytics.reportAction(activity, "privacy_pop", "disagree_click")
        PrivacyDialogHelper.dismiss()
    }
}
