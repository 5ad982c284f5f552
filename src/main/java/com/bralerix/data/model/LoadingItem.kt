package com.bralerix.data.model

/** The "loading more" row at the end of a paged list. */
object LoadingItem : Item
