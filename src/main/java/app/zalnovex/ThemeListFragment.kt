/*
 * Shows one theme category in a two-column grid, with a status page for loading and error states.
 * newInstance stores the API key and tab name as arguments. initViews passes the key to the view
 * model as its query and starts loading. initObservers mirrors the loading, empty and item
 * LiveData onto the list and status page. Clicks open a detail screen and are tracked, and an ad
 * cover listener toggles adapter ads while the fragment is not hidden.
 */
package app.zalnovex

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.RecyclerStatusBinding
import app.theme.adapter.ThemePageAdapter
import base.BaseBindingFragment
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.plugin.ad.AdCoverManager
import com.bralerix.ui.themes.detail.createItemDetailIntent
import com.bralerix.ui.weiget.StatusPageView
import debug.DebugConfig
import fj.TrackSpecUtils

class ThemeListFragment : BaseBindingFragment<RecyclerStatusBinding>() {

    internal val viewModel by viewModels<ThemeListViewModel>()

    val adapter = ThemePageAdapter()

    var tabName = ""

    /**
     * missingId tracks which required child is being looked up, so a failed lookup throws naming
     * the first missing view, recyclerList before statusPage.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerStatusBinding {
        val view = inflater.inflate(R.layout.fragment_theme_home, container, false)
        var missingId = R.id.recyclerList
        val recyclerList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerList)
        if (recyclerList != null) {
            missingId = R.id.statusPage
            val statusPage = ViewBindings.findChildViewById<StatusPageView>(view, R.id.statusPage)
            if (statusPage != null) {
                return RecyclerStatusBinding(view as FrameLayout, recyclerList, statusPage)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // Missing arguments fall back to empty strings, so the load still runs with an empty
        // query.
        val apiKey = arguments?.getString(REQUEST_API_KEY) ?: ""
        tabName = arguments?.getString(TAB_NAME) ?: ""
        viewModel.query = apiKey
        viewModel.loadInitial()
        val ctx = requireActivity()
        binding.recyclerView.layoutManager = GridLayoutManager(ctx, 2, GridLayoutManager.VERTICAL, false)
        // Only the "Recommend" tab gets horizontal and top padding; other tabs keep the layout's
        // own padding.
        if (tabName == "Recommend") {
            val padding = binding.recyclerView.resources.getDimensionPixelSize(R.dimen.more_apps_list_padding_horizontal)
            val paddingTop = binding.recyclerView.resources.getDimensionPixelSize(R.dimen.keyboard_list_content_padding_top)
            binding.recyclerView.setPadding(padding, paddingTop, padding, 0)
        }
        binding.recyclerView.adapter = adapter
        // The span lookup gives ThemePageItem entries one column and anything else both columns.
        val layoutManager = binding.recyclerView.layoutManager as? GridLayoutManager
        layoutManager?.apply {
            spanCount = 2
            spanSizeLookup = ThemeSpanSizeLookup(this@ThemeListFragment)
        }
        binding.recyclerView.addOnScrollListener(ThemeListScrollListener(this@ThemeListFragment, ctx))
    }

    override fun initObservers() {
        // When loading is true, the list hides and the status page shows its loading state; false
        // reverses both.
        viewModel.loadingStatus.observe(viewLifecycleOwner) {
            binding.recyclerView.isVisible = !it
            binding.statusPageView.setLoadingVisible(it)
        }
        viewModel.emptyStatus.observe(viewLifecycleOwner) {
            binding.statusPageView.setErrorVisible(it)
        }
        // Replaces the whole list and redraws everything; ThemeSpanSizeLookup reads this same list
        // by position.
        viewModel.items.observe(viewLifecycleOwner) {
            adapter.items.clear()
            adapter.items.addAll(it)
            adapter.notifyDataSetChanged()
        }
        // Opens the detail screen with FLAG_ACTIVITY_CLEAR_TOP, then tracks card_click with the
        // item title or an empty string, an empty key and this tab.
        adapter.themePageClickListener = { item ->
            val pageItem = item.pageItem
            val activity = requireActivity()
            val intent = createItemDetailIntent(activity, pageItem.toItem(), tabName, "more_apps", 0, "")
            intent.putExtra("page_name", "keyboard_page_$tabName")
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            requireActivity().startActivity(intent)
            val bundle = TrackSpecUtils.buildInstalledBundle(requireContext())
            bundle.put("name", pageItem.title ?: "")
            bundle.put("key", "")
            bundle.put("tab", tabName)
            Analytics.track(
                requireActivity(), "keyboard_page", "card_click", bundle
            )
        }
        binding.statusPageView.setRetryListener {
            // Resets the view model's empty flag to false before reloading.
            viewModel.emptyLiveData.value = false
            viewModel.loadInitial()
        }
        // Both callbacks return early while the fragment is hidden, so a hidden tab leaves its ads
        // as they were.
        AdCoverManager.register(viewLifecycleOwner, object : AdCoverManager.CoverListener {
            override fun onCoverShow() {
                if (DebugConfig.isLogEnabled) {
                    Log.d(TAG, "onCoverShow()")
                }
                if (isHidden) {
                    return
                }
                if (DebugConfig.isLogEnabled) {
                    Log.d(TAG, "onCoverShow() realCall")
                }
                adapter.setAdsVisible(false)
            }

            override fun onCoverClose() {
                if (DebugConfig.isLogEnabled) {
                    Log.d(TAG, "onCoverClose()")
                }
                if (isHidden) {
                    return
                }
                if (DebugConfig.isLogEnabled) {
                    Log.d(TAG, "onCoverClose() realCall")
                }
                adapter.setAdsVisible(true)
            }
        })
    }

    /**
     * Every resume sends a tab_show event for this tab.
     */
    override fun onResume() {
        super.onResume()
        val bundle = TrackSpecUtils.buildInstalledBundle(requireContext())
        bundle.put("tab", tabName)
        Analytics.track(
            requireActivity(), "keyboard_page", "tab_show", bundle
        )
    }

    companion object {

        private const val TAG = "ThemeListFragment"

        private const val REQUEST_API_KEY = "request_api_key"

        private const val TAB_NAME = "tab_name"

        /**
         * Values go into the arguments Bundle, which Android keeps when it recreates the fragment,
         * so initViews can read them again.
         */
        fun newInstance(apiKey: String, tabName: String): ThemeListFragment {
            val args = Bundle()
            args.putString(REQUEST_API_KEY, apiKey)
            args.putString(TAB_NAME, tabName)
            val fragment = ThemeListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
