package app.britenix.feed

import com.bralerix.ui.britenix.list.BritenixListItem

/**
 * Loading item shown at the end of the list while more items are fetched.
 */
class BritenixPlaceholderItem : BritenixListItem(2)
