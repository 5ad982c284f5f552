package com.bralerix.data.model.keyboard

import com.bralerix.data.model.Item

/** A keyboard preview row showing the theme of packageName. */
class PreviewItem(val packageName: String) : Item
