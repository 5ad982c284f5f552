package rotation

import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Turns gyroscope readings into a parallax translation in -1..1 per axis: the rotation since start
 * (at most MAX_ANGLE radians either way) drifts back to rest when the phone is held still. The
 * renderer calls onFrame each frame, which hands the current translation to onRotationChanged.
 */
class RotationAsker(private val sensorManager: SensorManager) : SensorEventListener {
    var orientation: Int = Configuration.ORIENTATION_PORTRAIT
    var onRotationChanged: ((FloatArray) -> Unit)? = null
    var onFrame: (() -> Unit)? = { onRotationChanged?.invoke(floatArrayOf(angleX / MAX_ANGLE, angleY / MAX_ANGLE)) }

    @Volatile private var angleX = 0f
    @Volatile private var angleY = 0f
    private var lastTimestamp = 0L

    fun start() {
        val gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) ?: return
        lastTimestamp = 0L
        sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME)
    }

    fun stop() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (lastTimestamp != 0L) {
            val dt = (event.timestamp - lastTimestamp) / 1e9f
            // Turning about the y axis moves the picture sideways, about the x axis up and down;
            // in landscape the axes swap.
            val (aroundX, aroundY) = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                event.values[1] to -event.values[0]
            } else {
                event.values[0] to event.values[1]
            }
            angleX = ((angleX + aroundY * dt) * DAMPING).coerceIn(-MAX_ANGLE, MAX_ANGLE)
            angleY = ((angleY + aroundX * dt) * DAMPING).coerceIn(-MAX_ANGLE, MAX_ANGLE)
        }
        lastTimestamp = event.timestamp
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    companion object {
        const val MAX_ANGLE = 0.5f
        private const val DAMPING = 0.98f
    }
}
