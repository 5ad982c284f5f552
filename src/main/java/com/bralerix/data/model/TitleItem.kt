package com.bralerix.data.model

/** A section title row; dark titles use the primary text colour. */
class TitleItem(val title: String, val dark: Boolean = false) : Item
