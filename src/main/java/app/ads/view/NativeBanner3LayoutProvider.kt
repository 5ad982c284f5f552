/*
 * Implements AdViewIds for one native ad layout: getLayoutId returns the max_native_banner3
 * resource, and setMediaId returns View.NO_ID, Android's constant for a view that has no id.
 */
package app.ads.view

import nativead2.AdViewIds
import android.view.View
import androidx.annotation.IdRes
import com.ikeyboard.theme.cool.dark.girl.R

class NativeBanner3LayoutProvider : AdViewIds {

    override fun getLayoutId() = R.layout.max_native_banner3

    // This banner layout has no media view.
    @IdRes
    override fun setMediaId() = View.NO_ID
    override fun getIconId() {}
    @IdRes
    override fun setHeadlineId() {}
    override fun setBodyId() {}
    @IdRes
    override fun setCallToActionId() {}
    override fun setAdvertiserId() {}
    override fun setOptionsId() {}
}
