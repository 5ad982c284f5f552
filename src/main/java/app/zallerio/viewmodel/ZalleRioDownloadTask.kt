/*
 * Fakes a font download for ZalleRioViewModel: it marks the resource as added and writes its style
 * only if that style differs from the current one, then steps progress up to 100 and switches to
 * the apply state.
 */
package app.zallerio.viewmodel

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import appcontext.AppContextHolder
import app.zallerio.ZalleRioManager
import com.bralerix.modularization.ZalleRio
import kotlinx.coroutines.delay

suspend fun ZalleRioViewModel.downloadZalleRio() {
    this.currentState = STATE_DOWNLOADING
    this.updateState()
    zalleRioResource?.isAdded = true
    ZalleRioManager.getInstance().addFont(zalleRioResource)
    val context = AppContextHolder.getInstance().context
    val zalleRioResource = zalleRioResource
    if (zalleRioResource != null && ZalleRio.getInstance().zalleRioStyle != zalleRioResource.preview) {
        ZalleRio.getInstance().writeZalleRioStyle(context, zalleRioResource.preview, zalleRioResource)
        // 发送广播刷新KB
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("action_refresh_keyboard"))
    }
    var progress = 0
    for (i in 0..2) {
        delay(600)
        // Each of the three steps adds 0 to 33 at random, for example 0, 20, 45, 70, so progress
        // stays at or below 99 before it jumps to 100.
        progress = (progress..progress + 33).random()
        progressLiveData.value = progress
    }
    progressLiveData.value = 100
    this.currentState = STATE_APPLY
    this.updateState()
}
