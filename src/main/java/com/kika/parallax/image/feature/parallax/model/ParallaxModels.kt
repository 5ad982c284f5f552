package com.kika.parallax.image.feature.parallax.model

/** How far a layer (or its mask displacement) moves for a unit of rotation, per axis. */
data class Power(val x: Float, val y: Float)

/** A displacement map: its green channel scales the shift of the layer's texture. */
data class Mask(val power: Power)

/** One full-screen layer of a 4D picture; a static layer does not move. */
data class Layer(val index: Int, val power: Power, val static: Boolean = false, val mask: Mask? = null)

/** A surface size in pixels. */
class Resolution(var width: Int, var height: Int) {
    val max: Int get() = maxOf(width, height)
    val min: Int get() = minOf(width, height)

    fun set(width: Int, height: Int) {
        this.width = width
        this.height = height
    }
}
