/*
 * Process-wide set of ad unit ids whose load is still pending.
 */
package app.ads2

import androidx.collection.ArraySet

/**
 * 记录广告是否正在加载中
 */
internal object AdLoadTracker{
    val loadingIds = ArraySet<String>()
}
