/*
 * Implements AdViewIds for the max_native6 layout: getLayoutId returns that layout resource, and
 * setMediaId returns R.id.mediaView as the id of the media slot.
 */
package app.ads.view

import nativead2.AdViewIds
import androidx.annotation.IdRes
import com.ikeyboard.theme.cool.dark.girl.R

class Native6LayoutProvider : AdViewIds {

    override fun getLayoutId() = R.layout.max_native6

    override fun setMediaId() = R.id.mediaView
    override fun getIconId() {}
    @IdRes
    override fun setHeadlineId() {}
    override fun setBodyId() {}
    @IdRes
    override fun setCallToActionId() {}
    override fun setAdvertiserId() {}
    override fun setOptionsId() {}
}
