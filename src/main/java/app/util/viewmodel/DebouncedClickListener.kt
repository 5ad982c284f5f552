/*
 * Wraps a click callback so that clicks within one second of the last accepted click are dropped.
 */
package app.util.viewmodel

import android.util.Log
import android.view.View
import log.DebugLog

/**
 * 防抖动点击,快速连续点击不会重复触发
 */
class DebouncedClickListener(private val listener: (View) -> Unit) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {

        val currentTime = System.currentTimeMillis()

        // Rejected clicks don't move lastClickTime, and a click exactly 1000 ms later is still
        // rejected.
        if (currentTime - lastClickTime > 1000L) {
            lastClickTime = currentTime
            listener(v)
        } else {
            val message = { "fast click: $v" }
            if (DebugLog.enabled) {
                Log.d("ThemeLog", message())
            }
        }

    }
}
