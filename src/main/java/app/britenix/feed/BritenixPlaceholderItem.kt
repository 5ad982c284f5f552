package app.britenix.feed

import com.bralerix.ui.britenix.list.BritenixListItem

/**
 * Adds no fields or overrides; everything comes from BritenixListItem with argument 6.
 */
class BritenixPlaceholderItem : BritenixListItem(6) {

}
