/*
 * Supplies layout data for the sticker-feed native banner. getLayoutId names its layout resource
 * and getIconId returns -1. Every set…Id method has an empty body, so the layout is the only real
 * value this class provides.
 */
package app.ads.view

import androidx.annotation.IdRes
import com.ikeyboard.theme.cool.dark.girl.R
import nativead2.AdViewIds

class StickerFeedBannerConfig: AdViewIds {
    @IdRes
    override fun getIconId(): Int {
        return -1
    }

    @IdRes
    override fun setMediaId() {
    }

    @IdRes
    override fun setHeadlineId() {
    }

    override fun setBodyId() {
    }

    override fun setCallToActionId() {
    }

    override fun setOptionsId() {
    }

    override fun setAdvertiserId() {
    }

    override fun getLayoutId(): Int {
        return R.layout.max_native_banner_sticker_feed
    }
}
