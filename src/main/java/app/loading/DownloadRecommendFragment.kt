/*
 * Builds a recommendation page of four grid lists (stickers, themes, TalleTor items and
 * wallpapers) fed by LiveData from DownloadRecommendViewModel, plus a wallpaper list that pages in
 * more results. createBinding inflates the layout and checks every required child before wrapping
 * it in the binding. initViews gives each list a layout manager and adapter and subscribes each
 * adapter to its stream. initObservers sets the section titles, stores the page name, starts the
 * recommendation load and wires the scroll and More handlers. Item clicks and More clicks first
 * tell a host activity, when it implements the callback, before starting another screen.
 */
package app.loading

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseBindingFragment
import app.binding.MultiListPageBinding
import com.common.widgets.HorizontalRecyclerView
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingViewItem
import com.bralerix.data.model.WallpaperItem
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.detail.StickerDetailActivity
import com.bralerix.ui.themes.download.recommend.sticker.RecommendStickerActivity
import com.bralerix.ui.themes.download.recommend.talletor.RecommendTalleTorActivity
import com.bralerix.ui.themes.download.recommend.theme.RecommendThemeActivity
import com.bralerix.ui.weiget.CenterTextLayout
import decoration.StickerSpacingDecoration
import theme.download.Callback as RecommendHost
import talleto.BritenixAdapter
import kotlinx.coroutines.launch
import sticker.StickerAdapter
import dravotro.DravoTroAdapter
import fj.EventTracker
import ui.wallpaper.list.WallpaperListViewModel
import util.ThemeUtils

class DownloadRecommendFragment : BaseBindingFragment<MultiListPageBinding>() {

    val mainViewModel by viewModels<DownloadRecommendViewModel>()

    private val wallpaperViewModel by viewModels<WallpaperListViewModel>()

    /**
     * Bottom tab indicator margin in pixels, read in initViews and used as the sticker grid's
     * spacing; it is zero until then.
     */
    private var indicatorMargin = 0
    /**
     * These adapters stay null until initViews creates them, so the observers reach them only
     * through safe calls.
     */
    private var themeAdapter: DravoTroAdapter? = null
    private var talleTorAdapter: BritenixAdapter? = null
    var wallpaperAdapter: WallpaperClickListener? = null
    private var stickerAdapter: StickerAdapter? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MultiListPageBinding {
        // Inflated without attaching, because the caller adds the returned root to the container
        // itself.
        val view = inflater.inflate(R.layout.fragment_download_recommend, container, false)
        // Every required child view is looked up; the first missing one is reported
        var missingId = R.id.rlSticker
        // Each lookup first records its ID in missingId, so a null result that leaves run early
        // leaves missingId naming the view that failed. When all views are found, the non-local
        // return exits createBinding and the throw below is skipped.
        run {
            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlSticker) == null) return@run
            missingId = R.id.rlTalleTor
            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlTalleTor) == null) return@run
            missingId = R.id.rlTheme
            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlTheme) == null) return@run
            missingId = R.id.rlWallpaper
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.rlWallpaper) == null) return@run
            missingId = R.id.rvSticker
            val rvSticker = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvSticker) ?: return@run
            missingId = R.id.rvTalleTor
            val rvTalleTor = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvTalleTor) ?: return@run
            missingId = R.id.rvTheme
            val rvTheme = ViewBindings.findChildViewById<HorizontalRecyclerView>(view, R.id.rvTheme) ?: return@run
            missingId = R.id.rvWallpaper
            val rvWallpaper = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvWallpaper) ?: return@run
            // The root itself is cast, so a layout whose root is not a NestedScrollView fails here
            // with a ClassCastException rather than the missing-view message.
            val scrollView = view as NestedScrollView
            missingId = R.id.tvSticker
            val tvSticker = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSticker) ?: return@run
            missingId = R.id.tvStickerMore
            val tvStickerMore = ViewBindings.findChildViewById<CenterTextLayout>(view, R.id.tvStickerMore) ?: return@run
            missingId = R.id.tvTalleTor
            val tvTalleTor = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTalleTor) ?: return@run
            missingId = R.id.tvTalleTorMore
            val tvTalleTorMore = ViewBindings.findChildViewById<CenterTextLayout>(view, R.id.tvTalleTorMore) ?: return@run
            missingId = R.id.tvTheme
            val tvTheme = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTheme) ?: return@run
            missingId = R.id.tvThemeMore
            val tvThemeMore = ViewBindings.findChildViewById<CenterTextLayout>(view, R.id.tvThemeMore) ?: return@run
            missingId = R.id.tvWallpaper
            val tvWallpaper = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvWallpaper) ?: return@run
            return MultiListPageBinding(
                scrollView, rvSticker, rvTalleTor, rvTheme, rvWallpaper,
                scrollView, tvSticker, tvStickerMore, tvTalleTor, tvTalleTorMore, tvTheme,
                tvThemeMore, tvWallpaper
            )
        }
        // Reached only when a lookup failed; the ID is turned into its full resource name for the
        // exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        indicatorMargin = resources.getDimensionPixelSize(R.dimen.main_tab_indicator_margin_bottom)

        // A sticker click notifies the host first and then opens the detail screen, tagged with
        // this page's source string.
        stickerAdapter = StickerAdapter {
            notifyHostActivity()
            val currentActivity = requireActivity()
            val intent = StickerDetailActivity.newIntent(currentActivity, it, "keyboard_page_recommend_sticker")
            ThemeUtils.startActivity(currentActivity, intent)
        }
        binding.firstList.run {
            // Two-column vertical grid.
            layoutManager = GridLayoutManager(requireActivity(), 2)
            adapter = stickerAdapter
            setHasFixedSize(true)
            addItemDecoration(StickerSpacingDecoration(indicatorMargin))
        }

        // Null or empty emissions are ignored, so the sticker list already shown stays on screen.
        mainViewModel.stickerItems.observe(this) { stickerList ->
            if (!stickerList.isNullOrEmpty()) {
                stickerAdapter?.replaceItems(stickerList)
            }
        }

        themeAdapter = DravoTroAdapter(ThemeItemClickHandler(this, requireContext()))
        binding.horizontalList.run {
            // Two rows that scroll sideways.
            val layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.HORIZONTAL, false)
            setLayoutManager(layoutManager)
            adapter = themeAdapter
            setHasFixedSize(true)

            // The dp values are converted to pixels for the spacing decoration: 4 dp horizontally
            // and 10 dp vertically.
            val horizontalMargin = ThemeUtils.dpToPx(requireContext(), 4.0f)
            val verticalMargin = ThemeUtils.dpToPx(requireContext(), 10.0f)
            addItemDecoration(GridSpacingDecoration(verticalMargin, horizontalMargin))
            addOnScrollListener(LoadMoreScrollListener(binding.horizontalList, this@DownloadRecommendFragment))
        }

        mainViewModel.themeItems.observe(this) { items ->
            themeAdapter?.replaceItems(items)
        }

        talleTorAdapter = BritenixAdapter(BritenixItemClickHandler(this, requireContext()))
        binding.secondList.run {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = talleTorAdapter
            addItemDecoration(StickerSpacingDecoration(resources.getDimensionPixelSize(R.dimen.main_tab_indicator_margin_bottom)))
        }

        mainViewModel.talleTorItems.observe(this) { items ->
            talleTorAdapter?.run {
                // Each emission is copied into a new mutable list and the whole grid is redrawn,
                // with no empty check, unlike the sticker list.
                this.items = items.toMutableList()
                notifyDataSetChanged()
            }
        }

        wallpaperAdapter = WallpaperClickListener(this)
        val wallpaperLayoutManager = GridLayoutManager(requireActivity(), 3)
        wallpaperLayoutManager.spanSizeLookup = RecommendSpanSizeLookup(this, wallpaperLayoutManager)
        with(binding.thirdList) {
            layoutManager = wallpaperLayoutManager
            adapter = wallpaperAdapter
            setHasFixedSize(true)
        }

        // The query is set before loadInitial, so the first page is requested for the key just
        // received.
        mainViewModel.keyboardPageKeyData.observe(this) { wallpaperViewModel.query = it; wallpaperViewModel.loadInitial() }

        // First pages replace the wallpaper list; later pages are appended to it.
        wallpaperViewModel.initialItems.observe(this) { updateWallpapers(it, false) }
        wallpaperViewModel.moreItems.observe(this) { updateWallpapers(it, true) }
    }

    /**
     * Does nothing when the fragment has no activity or when the activity does not implement the
     * RecommendHost callback.
     */
    fun notifyHostActivity() {
        activity?.let { currentActivity ->
            if (currentActivity is RecommendHost) {
                currentActivity.run()
            }
        }
    }

    override fun initObservers() {
        // The pair's first value picks which title gets the text: 0, 8, 6 and 10 each map to one
        // text view, and any other value is ignored.
        mainViewModel.layoutTitleData.observe(this) { titleData ->
            when (titleData.first) {
                0 -> binding.footerText.text = titleData.second
                8 -> binding.secondTitle.text = titleData.second
                6 -> binding.thirdTitle.text = titleData.second
                10 -> binding.firstTitle.text = titleData.second
            }
        }

        // Falls back to an empty string when there are no arguments or no key; it is stored before
        // the load and the show event below read it.
        mainViewModel.pageName = arguments?.getString("key_page_name", "") ?: ""
        // Launched in the view model's scope, so the load is tied to the view model's lifetime
        // rather than to this view's.
        mainViewModel.viewModelScope.launch { mainViewModel.loadRecommendData() }

        val trackSpec = TrackSpec()
        trackSpec.pageName = mainViewModel.pageName
        EventTracker.logEvent("recommend", "show", trackSpec)

        // canScrollVertically(1) is false once the view cannot move further down, so reaching the
        // bottom asks the wallpaper view model for its next page.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, _, _, _, _ ->
            if (!view.canScrollVertically(1)) {
                wallpaperViewModel.loadMore()
            }
        })

        // All three section headers share one listener: it notifies the host and then lets
        // openMore pick the target by view.
        arrayOf(
            binding.firstContainer,
            binding.thirdContainer,
            binding.secondContainer
        ).forEach { it.setOnClickListener { view -> notifyHostActivity(); openMore(view) } }
    }

    /** A section's More link opens that section's full list by its category key. */
    private fun openMore(view: View) {
        // Example: a click on secondContainer opens RecommendTalleTorActivity with talleTorKey as
        // request_key, while thirdContainer, or any other view, falls through to the theme screen.
        val (screen, key) = when (view) {
            binding.firstContainer -> RecommendStickerActivity::class.java to mainViewModel.stickerKey
            binding.secondContainer -> RecommendTalleTorActivity::class.java to mainViewModel.talleTorKey
            else -> RecommendThemeActivity::class.java to mainViewModel.themeSection
        }
        startActivity(Intent(requireContext(), screen).putExtra("request_key", key))
    }

    fun updateWallpapers(items: List<Item>, append: Boolean) {
        // Items in the page that are not WallpaperItem are dropped.
        val wallpaperItems = items.filterIsInstance<WallpaperItem>()
        if (append) {
            val currentAdapter = wallpaperAdapter
            if (currentAdapter != null) {
                // The trailing loading item is dropped before the new page is added
                if (currentAdapter.items.removeAll { it is LoadingViewItem }) {
                    // The loading item sat last, so its old position equals the new size. With 10
                    // wallpapers and a loader (11 items), removal leaves 10 and position 10 is
                    // reported as removed.
                    currentAdapter.notifyItemRangeRemoved(currentAdapter.items.size, 1)
                }
                // Example: with 10 existing and 6 new wallpapers, 7 rows are inserted from
                // position 10, the extra row being a fresh loading item. An empty page adds
                // nothing, so the list then ends without a loading item.
                val oldSize = currentAdapter.items.size
                if (wallpaperItems.isNotEmpty()) {
                    currentAdapter.items.addAll(wallpaperItems)
                    currentAdapter.items.add(LoadingViewItem(false))
                    currentAdapter.notifyItemRangeInserted(oldSize, wallpaperItems.size + 1)
                }
            }
        } else {
            val currentAdapter = wallpaperAdapter
            // An empty first page leaves the existing list as it is instead of clearing it.
            if (currentAdapter != null && wallpaperItems.isNotEmpty()) {
                currentAdapter.items.clear()
                currentAdapter.items.addAll(wallpaperItems)
                // A non-empty first page also ends with a single loading item, which a later
                // append removes again.
                currentAdapter.items.add(LoadingViewItem(false))
                currentAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On each resume, if the sticker LiveData holds a value, a mutable copy of it is handed to
        // refreshStickers; when there is no value yet, nothing happens.
        mainViewModel.stickerLiveData.value?.let { customStickers ->
            val images = customStickers.toMutableList()
            mainViewModel.viewModelScope.launch { mainViewModel.refreshStickers(images) }
        }
    }

    companion object {
    }
}
