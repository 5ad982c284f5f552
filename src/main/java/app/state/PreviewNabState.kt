/*
 * Declares a singleton BannerAd created with one fixed string key.
 */
package app.state

import ad.BannerAd

object PreviewNabState : BannerAd("st_preview_nab")
