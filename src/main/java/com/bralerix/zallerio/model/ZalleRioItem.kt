package com.bralerix.zallerio.model

import com.bralerix.menu.model.Item

/** A font in the keyboard's cool-font rows. */
data class ZalleRioItem(val resource: ZalleRioResouce) : Item
