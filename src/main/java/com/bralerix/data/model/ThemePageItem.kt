package com.bralerix.data.model

import com.bralerix.data.model.dataset.PageResourceItem

/** A theme card of a category grid. */
class ThemePageItem(val pageItem: PageResourceItem) : Item
