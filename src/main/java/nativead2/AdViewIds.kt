/*
 * Contract for describing a native ad layout: getLayoutId returns a layout resource, and the other
 * members are annotated as view ids.
 */
package nativead2

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

interface AdViewIds {
    @LayoutRes
    fun getLayoutId(): Int

    @IdRes
    fun setHeadlineId()

    @IdRes
    fun setBodyId()

    @IdRes
    fun setCallToActionId()

    @IdRes
    fun getIconId(): Any

    @IdRes
    fun setMediaId(): Any

    @IdRes
    fun setAdvertiserId()

    @IdRes
    fun setOptionsId()
}
