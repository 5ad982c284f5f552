package ad

import ad.scene.AdSceneRegistry
import android.app.Activity

open class AppLovinAd2(oid: String) : OidBoundAd(oid) {
    /** The placement itself, under the names screens reach it by. */
    val ad: AppLovinAd2 get() = this

    val instance: AppLovinAd2 get() = this

    open fun show(activity: Activity): Boolean {
       // True when a scene exists and showAd returns non-null, whatever that value is.
       return AdSceneRegistry.findScene(oid)?.showAd(activity) != null
    }

}
