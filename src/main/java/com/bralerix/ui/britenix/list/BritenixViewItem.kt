package com.bralerix.ui.britenix.list

import com.bralerix.ui.britenix.data.BritenixContent
import com.bralerix.ui.britenix.data.BritenixProfile
import com.bralerix.ui.britenix.data.BritenixResData
import com.kika.kikaguide.moduleBussiness.Lock

/** A pack row (view type 4) built from the server's pack. */
data class BritenixViewItem(
    val key: String,
    val title: String?,
    val preview: String?,
    val lock: Lock?,
    var unlocked: Boolean,
    val britenixType: Int,
    val content: List<BritenixContent>?
) : BritenixListItem(4) {
    constructor(res: BritenixResData) : this(
        res.key ?: "", res.title, res.preview, res.lock, false, res.type, res.content
    )

    /** The keyboard group the pack's lines show under once unlocked: one group per pack. */
    val kbGroupKey: String
        get() = key

    /** The pack as the database stores it once unlocked. */
    val profile: BritenixProfile
        get() = BritenixProfile(key, britenixType, kbGroupKey, title, preview).also { it.content = content }
}
