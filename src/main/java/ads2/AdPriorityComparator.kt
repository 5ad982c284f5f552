/*
 * Sorts ads by their ad unit's priority, highest first, by swapping the comparison operands.
 */
package ads2

import java.util.Comparator

class AdPriorityComparator<T> : Comparator<AdItem> {
    override fun compare(p0: AdItem, p1: AdItem): Int {
        return p1.adUnit.priority.compareTo(p0.adUnit.priority)
    }
}
