package ads2

import android.os.SystemClock
import java.util.LinkedList

class AdCache {
    val ads = LinkedList<AdItem>()

    /**
     * Prunes expired ads first; reading ads directly skips this pruning.
     */
    fun size(): Int {
        removeExpired()
        return ads.size
    }

    fun removeExpired() {
        ads.removeAll(ExpiredAdPredicate)
    }

    // An ad counts as expired once it was loaded more than 3,000,000 ms ago
    private object ExpiredAdPredicate : (AdItem) -> Boolean {
        override fun invoke(p1: AdItem): Boolean {
            // An age of exactly 3,000,000 ms still counts as fresh.
            return !(SystemClock.elapsedRealtime() - p1.loadTime <= 3000000L)
        }
    }
}
