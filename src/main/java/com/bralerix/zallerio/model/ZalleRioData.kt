/*
 * A payload of sections plus an offset that is -1 when the caller passes none.
 */
package com.bralerix.zallerio.model

import androidx.annotation.Keep

@Keep
data class ZalleRioData(
    val offset: Int = -1,
    val sections: List<ZalleRioSection>?
) {
    override fun toString(): String {
        return "ZalleRioData(offset=$offset, sections=$sections)"
    }
}
