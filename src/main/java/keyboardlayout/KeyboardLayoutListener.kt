package keyboardlayout

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells its callbacks when the soft keyboard comes up or goes, from how much of rootView the
 * window still shows: a loss of more than heightThreshold pixels means the keyboard is up.
 */
class KeyboardLayoutListener(val rootView: View, private val heightThreshold: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {

    abstract class Listener {
        abstract fun onKeyboardShown()
        abstract fun onKeyboardHidden()
    }

    val callbacks = mutableListOf<Listener>()
    private var shown = false
    private val frame = Rect()

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(frame)
        val covered = rootView.rootView.height - frame.bottom
        val nowShown = covered > heightThreshold
        if (nowShown == shown) return
        shown = nowShown
        callbacks.toList().forEach { if (nowShown) it.onKeyboardShown() else it.onKeyboardHidden() }
    }
}
