/*
 * 模拟下载：先切到下载中状态并上报 textface download 事件，然后每隔 600 ms 随机推进进度三次，最后把进度设为 100 并切到 add 状态。
 */
package emoticon.viewmodel

import appcontext.AppContextHolder
import com.bralerix.event.app.AppEventLogger
import kotlinx.coroutines.delay

/**
 * 模拟下载进度条效果
 */
suspend fun EmoticonViewModel.downloadEmoticonCoroutine() {
    currentState = stateDownloading
    updateButtonState()
    AppContextHolder.getInstance().refresh()
    AppEventLogger.reportEvent(
        "textface",
        "download",
        "event",
        null
    )
    var progress = 0
    repeat(3) {
        delay(600)
        // 随机增加 0-33
        progress = (progress..progress + 33).random()
        progressLiveData.value = progress
    }
    // 三次每次最多加 33，最多到 99，例如 20、45、78，所以这里统一补到 100。
    progressLiveData.value = 100
    currentState = stateAdd
    updateButtonState()
}
