/*
 * Holds the state of a finished DIY theme: its working bitmaps, the applied theme, the lock group,
 * the unlocked types and the tracking data. Each create method returns null when its source field
 * is null. Otherwise it passes that bitmap to Bitmap.createBitmap over the bitmap's full width and
 * height.
 */
package com.quaberia.diy.theme.complete.model

import android.graphics.Bitmap
import com.quaberia.diy.theme.create.model.TorraZoLockGroup
import com.bralerix.model.CustomTheme2
import com.bralerix.plugin.track.TrackSpec

class DiyCompleteTheme {
    /**
     * adjustImageBitmap and imageBitmap feed the two create methods below. defaultImageBitmap has
     * no accessor in this class.
     */
    var adjustImageBitmap: Bitmap? = null
    var imageBitmap: Bitmap? = null
    var defaultImageBitmap: Bitmap? = null
    var theme: CustomTheme2? = null
    var isCurrentTheme: Boolean = false
    var hasCustomBackground: Boolean = false
    var buttonThumbUrl: String = ""
    var unlockedTypes: String = ""
    var lockGroup: TorraZoLockGroup = TorraZoLockGroup()
    var track: TrackSpec? = null

    fun createAdjustImageBitmap(): Bitmap? {
        if (adjustImageBitmap == null) return null
        return Bitmap.createBitmap(adjustImageBitmap!!, 0, 0, adjustImageBitmap!!.width, adjustImageBitmap!!.height)
    }

    fun createImageBitmap(): Bitmap? {
        if (imageBitmap == null) return null
        return Bitmap.createBitmap(imageBitmap!!, 0, 0, imageBitmap!!.width, imageBitmap!!.height)
    }

}
