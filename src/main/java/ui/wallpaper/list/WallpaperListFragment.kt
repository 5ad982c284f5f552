/*
 * Shows one tab of wallpapers as a three-column grid fed by WallpaperListViewModel LiveData.
 * initViews copies the tab arguments into the view model and starts the first load. initObservers
 * rebuilds the adapter on the first page, appends later pages behind a trailing loading row,
 * replaces rows with ads as they arrive and opens the detail screen on selection.
 * WallpaperScrollListener and WallpaperSpanSizeLookup read this fragment's viewModel and adapter
 * directly.
 */
package ui.wallpaper.list

import ui.wallpaper2.WpDetailNab
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseBindingFragment
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.data.model.LoadingViewItem
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity
import com.bralerix.ui.weiget.StatusPageView
import appcontext.AppContextHolder
import app.binding.StatusListBinding

class WallpaperListFragment : BaseBindingFragment<StatusListBinding>() {

    val viewModel : WallpaperListViewModel by viewModels()

    val adapter = WallpaperListAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): StatusListBinding {
        val view = inflater.inflate(R.layout.fragment_wallpaper_list, container, false)
        // Id of the first required view that could not be found.
        var missingId = R.id.moreRV
        val moreRV = ViewBindings.findChildViewById<RecyclerView>(view, R.id.moreRV)
        if (moreRV != null) {
            missingId = R.id.statusPage
            val statusPage = ViewBindings.findChildViewById<StatusPageView>(view, R.id.statusPage)
            if (statusPage != null) {
                // Reached only when both views exist; every other path ends in the exception
                // below.
                return StatusListBinding(view as FrameLayout, moreRV, statusPage)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers() {
        viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            binding.moreRV.visibility = if (loading) View.GONE else View.VISIBLE
            binding.statusPage.setLoadingVisible(loading)
        }

        viewModel.emptyState.observe(viewLifecycleOwner) { isVisible ->
            binding.statusPage.setErrorVisible(isVisible)
        }

        // A first page replaces all rows and ends with one loading row, so the next append has a
        // footer to drop.
        viewModel.initialItems.observe(viewLifecycleOwner) { items ->
            adapter.items.clear()
            adapter.items.addAll(items)
            adapter.items.add(LoadingViewItem(false))
            adapter.notifyDataSetChanged()
        }

        viewModel.moreItems.observe(viewLifecycleOwner) { items ->
            // Drop the trailing loading row before appending the next page.
            if (adapter.items.removeAll { it is LoadingViewItem }) {
                // After removal the size equals the index the footer held, e.g. 21 rows become 20
                // and position 20 is reported removed.
                adapter.notifyItemRangeRemoved(adapter.items.size, 1)
            }
            val positionStart = adapter.items.size
            // An empty page adds no rows and no new loading row, so the list then ends without a
            // footer.
            if (items.isNotEmpty()) {
                adapter.items.addAll(items)
                adapter.items.add(LoadingViewItem(false))
                adapter.notifyItemRangeInserted(positionStart, items.size + 1)
            }
        }

        // A failed ad position is queued once, however often it fails, and the view model's
        // position is set to the oldest queued one.
        adapter.adLoadFailedListener = {
            if (!viewModel.pendingPositions.contains(it)) {
                viewModel.pendingPositions.offerLast(it)
            }
            viewModel.position.value = viewModel.pendingPositions.peekFirst()
        }

        // Null requests and a detached fragment are ignored; the load is posted so it runs as a
        // later message rather than inside this callback.
        viewModel.adShowRequest.observe(viewLifecycleOwner) { position ->
            if (position != null) {
                activity?.let { hostActivity ->
                    AppContextHolder.get().handler.post { viewModel.loadEmbeddedAd(hostActivity, position) }
                }
            }
        }

        // Observed with the fragment as owner, not its view lifecycle; the range check skips
        // positions that no longer exist after the rows were rebuilt.
        viewModel.adLoaded.observe(this) { data ->
            val (position: Int, loadedAd) = data
            if (position in 0..adapter.items.lastIndex) {
                adapter.items[position] = NativeAdItem(loadedAd)
                adapter.notifyItemChanged(position)
            }
        }

        // from is 1 only for tab position 0, else 2, including when the argument is missing and
        // reads as -1.
        adapter.wallpaperSelectListener = { list: List<Wallpaper>, item: Wallpaper ->
            val wallpaperList = ArrayList(list)
            val tabName = arguments?.getString(KEY_TAB_NAME) ?: ""
            val from = if (arguments?.getInt(KEY_TAB_POSITION, -1) == 0) 1 else 2
            startActivity(
                WallpaperDetailNewActivity.createIntent(
                    requireContext(), wallpaperList, item,
                    "wallpaper_page_$tabName", from
                )
            )
        }

        // The empty flag is cleared before reloading so the error view hides while the retry runs.
        binding.statusPage.setRetryListener {
            viewModel.emptyLiveData.value = false
            viewModel.loadInitial()
        }
    }

    override fun initViews() {
        val requestApiKey = arguments?.getString(KEY_REQUEST_API_KEY) ?: ""
        val tabName = arguments?.getString(KEY_TAB_NAME)
        val tabPosition = arguments?.getInt(KEY_TAB_POSITION, -1) ?: -1
        // Only the first tab sets includeInternal; a missing position defaults to -1 and leaves it
        // false.
        viewModel.includeInternal = tabPosition == 0
        viewModel.query = requestApiKey
        viewModel.loadInitial()

        // Three columns, with the span lookup giving non-wallpaper rows all three.
        val layoutManager = GridLayoutManager(requireActivity(), 3)
        layoutManager.spanSizeLookup = WallpaperSpanSizeLookup(this)

        binding.moreRV.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            adapter = this@WallpaperListFragment.adapter
        }

        binding.moreRV.addOnScrollListener(WallpaperScrollListener(this))
    }

    override fun onResume() {
        super.onResume()
        WpDetailNab.load(requireActivity())
    }


    companion object {
        const val KEY_REQUEST_API_KEY = "request_api_key"
        const val KEY_TAB_NAME = "tab_name"
        const val KEY_TAB_POSITION = "extra_tab_position"
    }
}
