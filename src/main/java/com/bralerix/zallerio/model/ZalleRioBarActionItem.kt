/*
 * A bar entry whose adapter item type is its viewType, with drawable ids and a flag set after
 * construction.
 */
package com.bralerix.zallerio.model

import adapter.ItemTypeProvider
import androidx.annotation.DrawableRes

data class ZalleRioBarActionItem(
    val viewType: Int
) : ItemTypeProvider {
    override fun getItemType(): Int {
        return viewType
    }

    /**
     * Zero means no resource is set, and because these properties sit outside the constructor, the
     * data class equals and hashCode ignore them.
     */
    @DrawableRes
    var bgResId = 0

    @DrawableRes
    var iconResId = 0
    var isBgColor = false
    override fun toString(): String {
        return "ZalleRioBarActionItem(viewType=$viewType, bgResId=$bgResId, iconResId=$iconResId, " +
            "isBgColor=$isBgColor)"
    }
}
