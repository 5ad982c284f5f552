package com.kika.kikaguide.moduleBussiness

import java.io.Serializable

/** How an item is unlocked: type 0 is free, 1 is unlocked by watching a rewarded video ad. */
data class Lock(val type: Int) : Serializable {
    companion object {
        @JvmField
        val DEFAULT = Lock(0)

        @JvmField
        val VIDEO = Lock(1)
    }
}
