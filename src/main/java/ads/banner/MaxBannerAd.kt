/*
 * Wraps a MaxAdView as a BaseAd that can be placed in a host container and torn down. show
 * detaches the view from any old parent, sizes it by ad format, attaches it and starts auto
 * refresh. release destroys the view.
 */
package ads.banner

import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.kk.adpack.config.AdUnit
import ads2.BaseAd

class MaxBannerAd(
    private val adView: MaxAdView,
    oid: String,
    adUnit: AdUnit
) : BaseAd(oid, adUnit) {

    var delegateOid: String? = null

    override fun show(parent: ViewGroup) {
        parent.removeAllViews()
        (adView.parent as? ViewGroup)?.removeView(adView)
        // The revenue callback is passed on to the inherited onRevenuePaid.
        adView.setRevenueListener { ad -> onRevenuePaid(ad) }
        parent.visibility = View.VISIBLE
        // format 7 is shown as a 300x250 rectangle, anything else as a 50dp high banner
        val isRec = adUnit.format == 7
        val width =
            if (isRec) AppLovinSdkUtils.dpToPx(parent.context, 300) else ViewGroup.LayoutParams.MATCH_PARENT
        val height =
            if (isRec) AppLovinSdkUtils.dpToPx(parent.context, 250) else AppLovinSdkUtils.dpToPx(
                parent.context, 50
            )
        // Example: with format 7 on a display with density 2, this sets 600x500 px; any other
        // format gets full width by 100 px.
        adView.layoutParams = ViewGroup.LayoutParams(width, height)
        parent.addView(adView)
        adView.visibility = View.VISIBLE
        adView.startAutoRefresh()
    }

    override fun delegate(delegateOid: String) {
        this.delegateOid = delegateOid
    }

    override fun release() {
        adView.destroy()
    }
}
