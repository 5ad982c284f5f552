package com.quaberia.diy.theme.res.button.model

import com.bralerix.data.model.Item
import com.kika.kikaguide.moduleBussiness.Lock

/** A section title of the DIY button list. */
data class DiyButtonTitle(val title: String) : Item

/**
 * A key-button style in the DIY list. status 1: ready to use (a built-in style or one already
 * unpacked, buttonInfo set); anything else must be downloaded from downloadUrl first.
 */
class DiyButtonItem(
    val key: String,
    val title: String,
    val thumbUrl: String,
    val downloadUrl: String,
    val lock: Lock
) : Item {
    var status = 0
    var buttonInfo: ButtonInfo? = null
    var hasSelect = false
    var hasLoading = false

    val isFlat get() = key == ButtonInfo.FLAT_ID
    val isNormal get() = key == ButtonInfo.NORMAL_ID
}
