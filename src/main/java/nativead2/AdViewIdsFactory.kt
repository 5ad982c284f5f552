package nativead2

import android.view.View
import com.ikeyboard.theme.cool.dark.girl.R

/**
 * Makes the view ids a MAX native ad is bound with, per oid.
 */
interface AdViewIdsFactory {
    fun create(): AdViewIds

    fun viewIds(): MaxViewIds = MaxViewIds(create())
}

/**
 * The ids MaxNativeAdViewBinder takes: the provider's layout, its media and icon ids where it gives
 * them, and the ids that every max_native_* layout shares for the other slots.
 */
class MaxViewIds(ids: AdViewIds) {
    val layoutId = ids.getLayoutId()
    val headlineId = R.id.titleTV
    val bodyId = R.id.bodyTV
    val iconId = ids.getIconId() as? Int ?: R.id.iconIV
    val mediaId = ids.setMediaId() as? Int ?: View.NO_ID
    val ctaId = R.id.ctaTV
    val advertiserId = R.id.advertiserTV
    val optionsId = R.id.optionsView
}
