/*
 * Holds optional upper-case and lower-case string arrays, with equals, hashCode and toString
 * rewritten to work on array contents.
 */
package com.bralerix.zallerio.model

import androidx.annotation.Keep
import java.util.Arrays

@Keep
data class ZalleRioContent(val upperCase: Array<String>?, val lowerCase: Array<String>?) {

    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZalleRioContent) return false
        // Two null arrays count as equal, while one null and one non-null array never match, and
        // this is checked separately for each case.
        if (upperCase != null) {
            if (other.upperCase == null) return false
            if (!Arrays.equals(upperCase, other.upperCase)) return false
        } else if (other.upperCase != null) {
            return false
        }
        if (lowerCase != null) {
            if (other.lowerCase == null) return false
            if (!Arrays.equals(lowerCase, other.lowerCase)) return false
        } else if (other.lowerCase != null) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // This follows the data-class pattern of multiplying by 31, so equal contents give equal
        // hashes; for example, both arrays null gives 0.
        val result = (if (upperCase != null) Arrays.hashCode(upperCase) else 0) * 31
        return result + (if (lowerCase != null) Arrays.hashCode(lowerCase) else 0)
    }

    override fun toString(): String {
        return "ZalleRioContent(upperCase=${Arrays.toString(upperCase)}, lowerCase=${Arrays.toString(lowerCase)})"
    }
}
