/*
 * Wraps a resource together with a lock and an icon tag list, both mutable and both assignable
 * after construction.
 */
package com.bralerix.zallerio.model

import com.kika.kikaguide.moduleBussiness.Lock

data class ZalleRioResourceItem(
    val resource: ZalleRioResouce,
    var lock: Lock? = null,
    var iconTagList: ArrayList<String>? = null,
) {
    override fun toString(): String {
        return "ZalleRioResourceItem(resource=$resource, lock=$lock, iconTagList=$iconTagList)"
    }
}
