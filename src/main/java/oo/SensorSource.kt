/*
 * Relays accelerometer readings to listener. start registers this object with SensorManager at
 * game rate, stop unregisters it, and each onSensorChanged passes the event's values on while
 * listener is set.
 */
package oo

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/** Hands each accelerometer reading (x, y, z in m/s²) to listener while started. */
class SensorSource(private val sensorManager: SensorManager) : SensorEventListener {
    var listener: ((FloatArray) -> Unit)? = null

    fun start() {
        // A device without an accelerometer returns here without registering, so listener is never
        // called.
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
    }

    fun stop() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        listener?.invoke(event.values)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
