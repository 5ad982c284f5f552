package com.bralerix.data.model

/** A row of the tryout chat list; viewType 1 is an ad, 2 the DIY entry, anything else a title. */
interface Multiple {
    val viewType: Int
}
