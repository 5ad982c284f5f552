package com.bralerix.data.model

/** An ad slot of a theme grid whose ad is filled in when scrolling stops. */
object AdPlaceholderItem : Item
