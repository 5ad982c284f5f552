package app.keyboard

import android.os.Handler
import android.os.Looper
import appcontext.AppContextHolder
import com.bumptech.glide.Glide

/** What the app does when a bitmap did not fit in memory: drops Glide's memory cache. */
object OutOfMemoryHandler {
    @JvmStatic
    fun handle() {
        Handler(Looper.getMainLooper()).post {
            Glide.get(AppContextHolder.getInstance().context).clearMemory()
        }
    }
}
