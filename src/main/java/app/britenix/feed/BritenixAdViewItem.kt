/*
 * List entry of view type 1 that carries an optional ad and a visibility flag; equality and
 * hashing depend only on the ad.
 */
package app.britenix.feed

import ads2.BaseAd
import com.bralerix.ui.britenix.list.BritenixListItem

class BritenixAdViewItem(
    var ad: BaseAd?
) : BritenixListItem(1) {

    /**
     * Not part of equals, so changing only this flag never shows up as a content change.
     */
    var adVisible = true
    override fun toString(): String {
        return "BritenixAdViewItem(ad=$ad)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BritenixAdViewItem) return false

        if (ad != other.ad) return false

        return true
    }

    override fun hashCode(): Int {
        return ad?.hashCode() ?: 0
    }
}
