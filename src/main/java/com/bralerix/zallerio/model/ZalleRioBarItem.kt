/*
 * A bar entry that reports its viewType as the adapter item type and may carry a resource;
 * toString also prints that type.
 */
package com.bralerix.zallerio.model

import adapter.ItemTypeProvider

data class ZalleRioBarItem(
    val viewType: Int,
    val zalleRioRes: ZalleRioResouce? = null,
) : ItemTypeProvider {
    override fun getItemType(): Int {
        return viewType
    }

    override fun toString(): String {
        return "ZalleRioBarItem(viewType=$viewType, zalleRioRes=$zalleRioRes, itemType=${getItemType()})"
    }
}
