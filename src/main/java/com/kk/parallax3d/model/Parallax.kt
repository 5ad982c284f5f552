package com.kk.parallax3d.model

/** A 4D wallpaper: full-screen layers over a background colour (#AARRGGBB). */
data class Parallax(val bgColor: String?, val elements: List<Element>)

/** One layer: its image (URL, or local path once downloaded) and how far it moves (tx, ty). */
data class Element(val url: String, val tx: Float, val ty: Float)
