package com.bralerix.data.model.keyboard

import ad.BannerAd
import com.bralerix.data.model.Multiple

/** An ad row of the tryout chat, shown by its placement. */
class TryoutKeyboardAd(val ad: BannerAd?) : Multiple {
    override val viewType = 1
}
