package device

/** Answers about the device's sensors, worked out once per process (null until then). */
object SensorCache {
    var hasGyro: Boolean? = null
}
