package com.bralerix.data.model

import ads2.BaseAd

/** A native ad row; ad is null until one has loaded. hasShow is false while an ad cover hides ads. */
class NativeAdItem(val ad: BaseAd?) : Item {
    var hasShow = true
}
