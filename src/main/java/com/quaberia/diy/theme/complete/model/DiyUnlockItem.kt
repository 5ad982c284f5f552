/*
 * Describes one unlockable item. Only type and imgUrl take part in equals and hashCode, so the
 * mutable flags declared in the body never affect comparisons.
 */
package com.quaberia.diy.theme.complete.model

import android.net.Uri
import com.kika.kikaguide.moduleBussiness.sound.model.Sound

data class DiyUnlockItem(
    val type: Int,
    val imgUrl: String
) {
    var hasUnlocked = false
    var sound: Sound? = null
    var hasLoading = false
    var enabledUnlock = true
    var localImageUri: Uri? = null
    var hasCustomBackground = false
}
