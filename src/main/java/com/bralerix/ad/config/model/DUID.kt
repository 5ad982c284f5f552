/*
 * Supplies a device identifier kept in preferences, creating one on the first read that finds none
 * stored.
 */
package com.bralerix.ad.config.model

import java.util.UUID
import prefs.PrefReader
import prefs.PrefWriter

object DUID {

    private const val KEY_DEVICE_ID = "duid"

    var deviceId: String = ""
        get() {
            field = PrefReader.getString(KEY_DEVICE_ID, "")
            if (field.isEmpty()) {
                val id = UUID.randomUUID().toString()
                // Assigning through the setter stores and persists the dashless 32-character id
                // before the getter returns it.
                deviceId = id.replace("-", "")
            }
            return field
        }
        set(value) {
            field = value
            PrefWriter.putString(KEY_DEVICE_ID, value)
        }
}
