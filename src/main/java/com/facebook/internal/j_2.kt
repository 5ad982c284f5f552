package com.facebook.internal

import com.google.android.gms.ads.AdValue
import nativead.NativeAdRenderer

/** The app's AdMob provider config: the native renderers by oid (a) and the paid-event reporter (b). */
class j_2(
    @JvmField val a: Map<String, NativeAdRenderer>,
    @JvmField val b: (String, AdValue, Any, String, String?) -> Unit,
)
