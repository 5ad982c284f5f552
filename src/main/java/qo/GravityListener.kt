package qo

/** Points the world's gravity the way the phone is held: opposite to the accelerometer's reading. */
class GravityListener(private val renderer: BackgroundAdapter) : (FloatArray) -> Unit {
    override fun invoke(values: FloatArray) {
        renderer.setGravity(-values[0], -values[1])
    }
}
