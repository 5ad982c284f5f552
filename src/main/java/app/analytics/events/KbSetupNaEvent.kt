/*
 * BannerAd placement kb_setup_na carrying the SetUpDialog provider and factory that EventRegistry
 * indexes by oid.
 */
package app.analytics.events

import ad.BannerAd
import ad.NativeAdViewFactories.SetUpDialogFactory
import ad.NativeAdViewFactories.SetUpDialogProvider

object KbSetupNaEvent : BannerAd("kb_setup_na") {
    val provider = SetUpDialogProvider

    val factory = SetUpDialogFactory
}
