package com.bralerix.ui.britenix.data

import com.kika.kikaguide.moduleBussiness.Lock

/**
 * One kaomoji, text-art or quote pack; type is the BritenixType code (1 kaomoji, 2 text art,
 * 3 quote) and content its lines.
 */
data class BritenixResData(
    val key: String? = null,
    val title: String? = null,
    val preview: String? = null,
    val type: Int = 1,
    val lock: Lock? = null,
    val content: List<BritenixContent>? = null
)

/** One line of a pack. */
data class BritenixContent(
    val content: String? = null
)
