/*
 * Moves a loaded AdMob banner view into whatever container show is given and forwards its paid
 * events to the base. release destroys the view.
 */
package banner

import ads2.BaseAd
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.kk.adpack.config.AdUnit

/** A loaded AdMob banner; shown by moving its view into the container. */
class BannerAdWrapper(private val adView: AdView, oid: String, adUnit: AdUnit) : BaseAd(oid, adUnit) {
    override fun show(parent: ViewGroup) {
        parent.removeAllViews()
        (adView.parent as? ViewGroup)?.removeView(adView)
        adView.setOnPaidEventListener(OnPaidEventListener { adValue -> onPaidEvent(adValue) })
        parent.addView(adView)
        adView.visibility = View.VISIBLE
        parent.visibility = View.VISIBLE
    }

    override fun release() {
        adView.destroy()
    }
}
