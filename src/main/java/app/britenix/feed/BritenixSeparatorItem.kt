package app.britenix.feed

import com.bralerix.ui.britenix.list.BritenixListItem

/** A divider row between groups of the feed (view type 3). */
class BritenixSeparatorItem : BritenixListItem(3)
