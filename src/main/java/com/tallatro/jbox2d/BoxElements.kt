package com.tallatro.jbox2d

/** A gravity wallpaper: a background (colour #AARRGGBB and picture) and the elements that fall on it. */
data class BoxElements(val bgColor: String, val bgUrl: String, val elements: List<Element>)

/** One falling element: its image, its size factor (density) and its shape (SHAPE_CIRCLE or a box). */
data class Element(val url: String, val density: Float, val shape: Int) {
    companion object {
        const val SHAPE_BOX = 0
        const val SHAPE_CIRCLE = 1
    }
}
