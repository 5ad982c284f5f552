/*
 * Shows a paged sticker list for a query and source read from its arguments, with the view model's
 * live data driving the status view and the adapter. Ad rows report themselves through the
 * adapter's bind callback, which queues positions so only one pending index is published at a
 * time. Publishing an index posts a load start, and the ad logger's loaded callback hands that
 * index back to the view model. Row taps open a detail screen and preview taps open a preview
 * sheet whose result starts a feed load. A cover listener hides or shows adapter ads while the
 * fragment is visible.
 */
package sticker.list

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads.events.AdEventLogger
import base.BaseBindingFragment
import app.binding.StickerListBinding
import debug.DebugConfig
import app.state.DetailEnterState
import app.state.DetailNaState
import app.state.FeedNabState
import app.state.PreviewNabState
import app.state.UnlockRwState
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.plugin.ad.AdCoverManager
import com.bralerix.ui.detail.StickerDetailActivity
import com.bralerix.ui.list.StickerResViewItem
import com.bralerix.ui.weiget.StatusPageView
import sticker2.StickerPreviewFragment

class StickerListFragment : BaseBindingFragment<StickerListBinding>() {

    private val tag = "StickerListFragment"

    private val viewModel: StickerListViewModel by viewModels()

    private val adapter = StickerListAdapter(object : StickerItemListener {

        override fun onItemClick(item: StickerResViewItem) {
            // Taps that arrive after the fragment has lost its activity are dropped.
            val context = activity ?: return
            val intent = StickerDetailActivity.newIntent(context, item, viewModel.searchText)
            context.startActivity(intent)
        }

        override fun onPreviewClick(item: StickerResViewItem) {
            // Only the first sticker config is previewed. With no content or an empty config list,
            // the tap is ignored.
            val stickerConfig = item.res?.stickerContent?.stickerConfigs?.firstOrNull()

            stickerConfig?.let {
                val bundle = Bundle()
                bundle.putParcelable("extra_sticker_res", item)
                bundle.putParcelable("extra_sticker_element", it)
                bundle.putString("page_name", viewModel.searchText)
                // The result listener registered in initObservers listens on this child fragment
                // manager under the same "StickerPreview" key.
                StickerPreviewFragment().apply { arguments = bundle }
                    .show(childFragmentManager, "StickerPreview")
            }
        }
    })

    /**
     * Only the loaded event has a body. It forwards the current pending ad index, if one is set,
     * to the view model.
     */
    private val listener = object : AdEventLogger {

        override fun onAdLoadStarted(oid: String) {}

        override fun onAdLoaded(oid: String) {
            viewModel.pendingIndex.value?.let {
                viewModel.onStickerAdded(it)
            }
        }

        override fun onAdClosed(oid: String) {}

        override fun onRewardEarned(oid: String) {}

        override fun onAdFailedToShow(oid: String, msg: String?) {}

        override fun onAdShowed(oid: String) {}
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): StickerListBinding {
        val view = inflater.inflate(R.layout.fragment_sticker_list, parent, false)
        // The list is looked up first and the status view second. id always holds the last id
        // tried, so the exception names the first view found missing.
        var id = R.id.rvList
        val rvList = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (rvList != null) {
            id = R.id.statusView
            val statusView = ViewBindings.findChildViewById<StatusPageView>(view, id)
            if (statusView != null) {
                return StickerListBinding(view as ConstraintLayout, rvList, statusView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObservers() {
        // The logger is registered each time observers are set up and is removed in onDestroy.
        FeedNabState.setListener(listener)
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            binding.statusView.setLoadingVisible(it)
        }
        viewModel.emptyLiveData.observe(viewLifecycleOwner) { empty ->
            binding.statusView.setErrorVisible(empty)

        }
        // A non-null pending index starts that slot's load later, posted to the root view's queue
        // instead of running inside this observer call.
        viewModel.pendingIndex.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.root.post { viewModel.onStickerAdLoadStart(it) }
            }
        }
        // Each new list replaces the adapter contents wholesale and redraws every row.
        viewModel.stickersLiveData.observe(viewLifecycleOwner) {
            adapter.items.clear()
            adapter.items.addAll(it)
            adapter.notifyDataSetChanged()
        }
        // An update carries (position, item). Out-of-range positions, such as -1 or an index left
        // over after a shorter list arrived, are ignored.
        viewModel.itemUpdateLiveData.observe(viewLifecycleOwner) {
            val position = it.first
            val adItem = it.second
            if (position >= 0 && position < adapter.items.size) {
                adapter.items[position] = adItem
                adapter.notifyItemChanged(position)
            }
        }
        // These are read under the keys create writes: key_source becomes searchText, which is
        // passed on as the page name, and request_key becomes query. Missing values become empty
        // strings.
        val source = arguments?.getString("key_source")
        val key = arguments?.getString("request_key")
        viewModel.searchText = source.orEmpty()
        viewModel.query = key.orEmpty()
        // This runs after searchText and query are assigned, so the first fetch uses them.
        viewModel.fetchInitial()

        childFragmentManager.setFragmentResultListener(
            "StickerPreview",
            viewLifecycleOwner
        ) { _, _ ->
            FeedNabState.load(requireActivity())
        }

        // While the fragment is hidden, cover events are ignored and the adapter keeps its current
        // ad visibility.
        AdCoverManager.register(viewLifecycleOwner, object : AdCoverManager.CoverListener {

            override fun onCoverShow() {
                if (DebugConfig.isDebug) Log.d(tag, "onCoverShow()")
                if (isHidden) return
                if (DebugConfig.isDebug) Log.d(tag, "onCoverShow() realCall")
                adapter.setAdsVisible(false)
            }

            override fun onCoverClose() {
                if (DebugConfig.isDebug) Log.d(tag, "onCoverClose()")
                if (isHidden) return
                if (DebugConfig.isDebug) Log.d(tag, "onCoverClose() realCall")
                adapter.setAdsVisible(true)
            }
        })
    }

    override fun initViews() {
        binding.statusView.setRetryListener { viewModel.fetchInitial() }
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = adapter
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Captured once, after the layout manager above is set. If that manager were not
            // linear, the as? cast gives null and onScrolled does nothing.
            private val linearLayoutManager =
                binding.rvList.layoutManager as? LinearLayoutManager

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = linearLayoutManager ?: return
                // Example: with 20 items and position 17 last visible, remaining is 3, so a
                // downward scroll fetches more. Upward scrolls (dy <= 0) and scrolls during a load
                // never do.
                val remaining = manager.itemCount - manager.findLastVisibleItemPosition()
                if (remaining <= 3 && dy > 0 && !viewModel.isLoadingMore) {
                    recyclerView.post { viewModel.fetchMore() }
                }
            }
        })
        // Each bound ad position enters the queue at most once. The queue head becomes the pending
        // index only when none is pending, so slot loads go one at a time.
        adapter.listener = object : StickerListAdapter.OnAdBindListener {

            override fun onAdBind(position: Int) {
                if (!viewModel.pendingIndexes.contains(position)) {
                    viewModel.pendingIndexes.offerLast(position)
                }

                if (viewModel.mutablePendingIndex.value == null && viewModel.pendingIndexes.isNotEmpty()) {
                    viewModel.mutablePendingIndex.value = viewModel.pendingIndexes.pollFirst()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        FeedNabState.removeListener(listener)
    }

    /**
     * Each resume refreshes the list and calls load on four state holders.
     */
    override fun onResume() {
        super.onResume()
        viewModel.updateStickerList()
        DetailEnterState.load(requireActivity())
        DetailNaState.load(requireActivity())
        UnlockRwState.load(requireActivity())
        PreviewNabState.load(requireActivity())
    }


    companion object Factory {

        /**
         * Stores query under request_key and source under key_source, the keys initObservers reads
         * back.
         */
        fun create(query: String?, source: String?) = StickerListFragment().apply {
            arguments = Bundle().apply {
                putString("request_key", query)
                putString("key_source", source)
            }
        }
    }
}
