package androidx.browser.trusted

import androidx.lifecycle.viewModelScope
import app.zalnovex.ThemeListFragment
import app.zalnovex.loadMore
import kotlinx.coroutines.launch

/**
 * The app's posted tasks, told apart by code. 19: a theme grid reached its end; the next page
 * loads unless the last one was empty or a load is running (a is the ThemeListFragment).
 */
@Suppress("ClassName")
class d_2(private val a: Any?, private val b: Any?, private val code: Int) : Runnable {

    override fun run() {
        when (code) {
            19 -> {
                val fragment = a as ThemeListFragment
                if (!fragment.isAdded) return
                val viewModel = fragment.viewModel
                if (viewModel.hasMore && !viewModel.loadingMore) {
                    viewModel.loadingMore = true
                    viewModel.viewModelScope.launch { viewModel.loadMore() }
                }
            }
        }
    }
}
