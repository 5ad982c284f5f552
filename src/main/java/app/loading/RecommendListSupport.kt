package app.loading

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zalnovex.toItem
import com.bralerix.data.model.LoadingViewItem
import com.bralerix.data.model.ThemeItem
import com.bralerix.ui.britenix.detail.BritenixDetailActivity
import com.bralerix.ui.britenix.list.BritenixViewItem
import com.bralerix.ui.themes.detail.createItemDetailIntent
import kotlinx.coroutines.launch

/** A recommended theme: its detail page. */
class ThemeItemClickHandler(private val fragment: DownloadRecommendFragment, private val context: Context) :
    (ThemeItem) -> Unit {
    override fun invoke(item: ThemeItem) {
        fragment.notifyHostActivity()
        val intent = createItemDetailIntent(context, item.theme.toItem(), "recommend_theme", null, 0, null)
        context.startActivity(intent)
    }
}

/** A recommended text-art pack: its detail page. */
class BritenixItemClickHandler(private val fragment: DownloadRecommendFragment, private val context: Context) :
    (BritenixViewItem) -> Unit {
    override fun invoke(item: BritenixViewItem) {
        fragment.notifyHostActivity()
        context.startActivity(BritenixDetailActivity.createIntent(context, item.key, item.britenixType, "recommend_talletor"))
    }
}

/** Space around the cells of a grid: vertical above and below, horizontal at the sides. */
class GridSpacingDecoration(private val vertical: Int, private val horizontal: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(horizontal, vertical / 2, horizontal, vertical / 2)
    }
}

/** Loads the next page of recommended themes once the horizontal list nears its end. */
class LoadMoreScrollListener(
    private val list: RecyclerView,
    private val fragment: DownloadRecommendFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = list.layoutManager as? GridLayoutManager ?: return
        if (dx > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - manager.spanCount) {
            fragment.lifecycleScope.launch { fragment.mainViewModel.loadMore() }
        }
    }
}

/** In the wallpaper grid the loading row takes the whole width. */
class RecommendSpanSizeLookup(
    private val fragment: DownloadRecommendFragment,
    private val manager: GridLayoutManager,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (fragment.wallpaperAdapter?.items?.getOrNull(position) is LoadingViewItem) manager.spanCount else 1
}
