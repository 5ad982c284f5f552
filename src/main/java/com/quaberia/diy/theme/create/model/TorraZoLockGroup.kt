/*
 * Groups five locks (background, button, font, effect and sound), each starting as Lock(0), and
 * gives the group value semantics by hand. equals, hashCode and toString all walk the five fields
 * in the same order. Two groups compare equal exactly when every pair of matching locks compares
 * equal.
 */
package com.quaberia.diy.theme.create.model

import com.kika.kikaguide.moduleBussiness.Lock

class TorraZoLockGroup {
    var bgLock: Lock = Lock(0)
    var buttonLock: Lock = Lock(0)
    var fontLock: Lock = Lock(0)
    var effectLock: Lock = Lock(0)
    var soundLock: Lock = Lock(0)

    /**
     * All five fields are vars, so reassigning a lock after the group is stored in a hash-based
     * collection changes its hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TorraZoLockGroup) return false
        if (bgLock != other.bgLock) return false
        if (buttonLock != other.buttonLock) return false
        if (fontLock != other.fontLock) return false
        if (effectLock != other.effectLock) return false
        if (soundLock != other.soundLock) return false
        return true
    }

    override fun hashCode(): Int {
        var result = bgLock.hashCode()
        result = result * 31 + buttonLock.hashCode()
        result = result * 31 + fontLock.hashCode()
        result = result * 31 + effectLock.hashCode()
        result = result * 31 + soundLock.hashCode()
        return result
    }

    override fun toString(): String {
        return "TorraZoLockGroup(bgLock=$bgLock, buttonLock=$buttonLock, fontLock=$fontLock, " +
            "effectLock=$effectLock, soundLock=$soundLock)"
    }
}
