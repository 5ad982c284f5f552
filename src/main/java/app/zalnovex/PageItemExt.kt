package app.zalnovex

import com.bralerix.data.model.dataset.PageResourceItem
import com.bralerix.model.app.Item

/** The card's theme as the theme detail screen takes it (extra "key_item"). */
fun PageResourceItem.toItem(): Item = Item().also {
    it.key = key
    it.name = title
    it.pkgName = pkgName
}
