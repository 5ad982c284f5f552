package com.bralerix.data.model

import com.bralerix.data.model.dataset.PageResourceItem

/** A recommended theme card of the download page. */
class ThemeItem(val theme: PageResourceItem) : Item
