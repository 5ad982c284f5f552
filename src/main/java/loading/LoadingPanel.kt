package loading

import android.view.View

/**
 * A loading panel: a progress view over a content container. Its retry click (h_2 kind 6) hides the
 * progress and, while the panel shows, posts the retry (androidx.appcompat.widget.b_2 kind 24).
 */
class LoadingPanel(@JvmField val container: View, @JvmField val progressView: View, @JvmField val retry: Runnable) {
    @JvmField
    var visible = false
}
