package privacy

import android.app.Activity
import android.preference.PreferenceManager
import android.view.View
import analytics.Analytics

/** Agree: the policy is accepted for good; the popup closes and is not shown again. */
class AgreeClickListener(private val isEu: Boolean, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isAgree", true).apply()
        Analytics.isAgreed = true
        Analytics.reportAction(activity, if (isEu) "eu_privacy_pop" else "privacy_pop", "agree_click")
        PrivacyDialogHelper.dismiss()
    }
}
