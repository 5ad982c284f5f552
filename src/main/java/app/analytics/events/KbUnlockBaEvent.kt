/*
 * BannerAd placement kb_unlock_ba with no provider or factory, so EventRegistry omits it.
 */
package app.analytics.events

import ad.BannerAd

object KbUnlockBaEvent : BannerAd("kb_unlock_ba")
