package ad

import ad.scene.AdSceneRegistry
import android.app.Activity

open class AppLovinAd2(oid: String) : OidBoundAd(oid) {

    open fun show(activity: Activity): Boolean {
       // True when a scene exists and showAd returns non-null, whatever that value is.
       return AdSceneRegistry.findScene(oid)?.showAd(activity) != null
    }

}
