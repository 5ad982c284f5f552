/*
 * Declares refresh, retry and page-selection callbacks for a paged screen.
 */
package app.ui.listener

/**
 * 回调接口
 */
interface PagerCallback {
    fun onRefresh()

    fun onRetry()

    // 页面切换
    fun onPageSelected(position: Int)
}
