/*
 * A record of one API item whose fields may all be null, kept by @Keep from removal or renaming by
 * code shrinkers.
 */
package com.bralerix.zallerio.model

import androidx.annotation.Keep
import com.kika.kikaguide.moduleBussiness.Lock

@Keep
data class ZalleRioApiItem(
    val title: String?,
    val key: String?,
    val zallerioContent: ZalleRioContent?,
    val lock: Lock?,
    val iconTag:ArrayList<String>?
) {
    override fun toString(): String {
        return "ZalleRioApiItem(title=$title, key=$key, zallerioContent=$zallerioContent, " +
            "lock=$lock, iconTag=$iconTag)"
    }
}
