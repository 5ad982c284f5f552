package app.britenix.feed

import com.bralerix.ui.britenix.list.BritenixListItem

/** An ad slot whose ad has not loaded yet (view type 2); the list fills it when one is ready. */
class BritenixAdPlaceholderItem : BritenixListItem(2)
