package com.bralerix.ui.britenix.list

/** A row of a pack feed; viewType picks its holder. */
open class BritenixListItem(val viewType: Int)
