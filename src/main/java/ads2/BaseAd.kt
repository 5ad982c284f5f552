package ads2

import android.util.Log
import android.view.ViewGroup
import com.kk.adpack.config.AdUnit
import oq.f0_2

abstract class BaseAd(
    oid: String,
    adUnit: AdUnit,
) : AdItem(oid, adUnit), Destroyable {
    abstract fun show(parent: ViewGroup)

    abstract fun release()

    /**
     * Final so subclasses cannot skip release; they clean up there instead.
     */
    final override fun destroy() {
        release()
        if (f0_2.b) Log.v(f0_2.a, "$oid $adUnit destroyed")
    }
}
