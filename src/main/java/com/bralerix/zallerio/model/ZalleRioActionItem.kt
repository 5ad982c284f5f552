package com.bralerix.zallerio.model

import androidx.annotation.DrawableRes
import com.bralerix.menu.model.Item

/**
 * A button of the keyboard's cool-font rows (open the store, add, more): its background, whether
 * that is a plain colour, its icon and the row it belongs to ("popular" or "nomal").
 */
data class ZalleRioActionItem(
    @DrawableRes val bgResId: Int,
    val isBgColor: Boolean,
    @DrawableRes val iconResId: Int,
    val type: String
) : Item
