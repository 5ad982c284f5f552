package com.bralerix.ui.britenix.list

import com.bralerix.ui.britenix.data.BritenixContent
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
}
