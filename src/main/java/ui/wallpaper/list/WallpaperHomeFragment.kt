/*
 * Runs the wallpaper home screen: a ViewPager2 of category pages joined to a TabLayout, a status
 * view for loading and errors, and a partner image that appears only when a creative source
 * arrives. pagerAdapter is created in initViews; until then the categories observer skips its
 * refill. Each categories result refills the adapter, runs any pending jump, reports the page view
 * and swaps in a new TabSelectionListener. A jump request comes in through the
 * extra_wallpaper_type argument and is used once; during the jump the arguments carry JUMP_TAG, so
 * the tab listener stays idle until reportPageView removes that mark.
 */
package ui.wallpaper.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.binding.FragmentWallpaperHomeNewBinding
import app.theme.preview.ThemePreviewFilter
import base.BaseBindingFragment
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.ui.weiget.StatusPageView
import fj.HomeListEntryType
import fj.HomeListTracker
import partner.AppLuckViewModel
import theme.holders.LoadState

class WallpaperHomeFragment : BaseBindingFragment<FragmentWallpaperHomeNewBinding>() {

    val homeViewModel by viewModels<HomeWallpaperViewModel>()
    val partnerViewModel by viewModels<AppLuckViewModel> { AppLuckViewModel.Factory(2) }

    var pagerAdapter: WallpaperPagerAdapter? = null
    val defaultFilter = ThemePreviewFilter.DEFAULT
    private var tabSelectionListener: TabSelectionListener? = null

    /**
     * The layout is inflated with attachToRoot false, so the caller decides where the root is
     * attached.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWallpaperHomeNewBinding {
        val view = inflater.inflate(R.layout.fragment_wallpaper_home_new, container, false)
        // Tracks the id of the view being looked up, reported if it is missing
        var id = R.id.app_more
        val iconImage = ViewBindings.findChildViewById<ImageView>(view, R.id.app_more)
        if (iconImage != null) {
            id = R.id.categoryStatusView
            val statusPageView = ViewBindings.findChildViewById<StatusPageView>(view, R.id.categoryStatusView)
            if (statusPageView != null) {
                val root = view as ConstraintLayout
                id = R.id.ivPartnerEntry
                val actionImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivPartnerEntry)
                if (actionImage != null) {
                    id = R.id.tabContainer
                    val containerFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.tabContainer)
                    if (containerFrame != null) {
                        id = R.id.tabLayout
                        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
                        if (tabLayout != null) {
                            id = R.id.toolbarLayout
                            // toolbarLayout and toolbar_title are only checked for presence; the
                            // binding does not keep them.
                            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.toolbarLayout) != null) {
                                id = R.id.toolbar_title
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.toolbar_title) != null) {
                                    id = R.id.viewPager2
                                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager2)
                                    if (viewPager != null) {
                                        return FragmentWallpaperHomeNewBinding(
                                            root, iconImage, statusPageView, actionImage,
                                            containerFrame, tabLayout, viewPager
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; id then holds the first missing view, which
        // names the exception.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObservers() {
        binding.statusPageView.setRetryListener {
            homeViewModel.fetchCategories()
        }
        // Both indicators are cleared first, so at most one is ever visible, and any state besides
        // LOADING or ERROR leaves both hidden.
        homeViewModel.loadStateLive.observe(viewLifecycleOwner) { state ->
            binding.statusPageView.setErrorVisible(false)
            binding.statusPageView.setLoadingVisible(false)
            when (state) {
                LoadState.LOADING -> binding.statusPageView.setLoadingVisible(true)
                LoadState.ERROR -> binding.statusPageView.setErrorVisible(true)
                else -> {
                }
            }
        }
        homeViewModel.categoriesLive.observe(viewLifecycleOwner) { list ->
            val cf = binding.containerFrame
            cf.isVisible = true
            // The whole list is replaced in place and the change is signalled over the new size,
            // e.g. 4 categories gives notifyItemRangeChanged(0, 4).
            pagerAdapter?.apply {
                items.clear()
                items.addAll(list)
                notifyItemRangeChanged(0, items.size)
            }
            // A jump asked for before the categories came goes ahead now that the tabs exist.
            jumpToWallpaperType()
            reportPageView()
            // The old listener is removed before the new one is added, so repeated category
            // results leave exactly one TabSelectionListener on the tab layout.
            tabSelectionListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
            tabSelectionListener = TabSelectionListener(this).also { binding.tabLayout.addOnTabSelectedListener(it) }
        }
        homeViewModel.fetchCategories()

        // Tied to the view lifecycle, like the observers above.
        partnerViewModel.entry.observe(viewLifecycleOwner) { entry ->
            val creative = entry.creative
            val url = creative?.src
            // With no creative or no src, the image's visibility and click handler are left as
            // they were.
            if (url != null) {
                Glide.with(this).load(url).into(binding.actionImage)
                binding.actionImage.isVisible = true
                binding.actionImage.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 18))
            }
        }
        // Runs in the view model's own scope, so the load is not cancelled when the fragment's
        // view is destroyed.
        partnerViewModel.viewModelScope.launch { partnerViewModel.loadLuck() }
    }

    override fun initViews() {
        pagerAdapter = WallpaperPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        // Tab titles come from WallpaperTabConfigurator, and attach() links tabs and pages
        // one-to-one by position.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, WallpaperTabConfigurator(this)).attach()
        binding.iconImage.setOnClickListener(com.applovin.impl.a.a.b.a.d_2(this, 11))
    }

    fun reportPageView() {
        // Reporting needs a resumed fragment, a live binding and at least one tab; otherwise
        // nothing is tracked.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        val currentBinding = realBinding ?: return
        if (currentBinding.tabLayout.tabCount <= 0) return
        val name = pagerAdapter?.run {
            val position = currentBinding.viewPager.currentItem
            // The tab name is the second half of the pair at the current page; a missing adapter
            // or out-of-range position yields "", giving "wallpaper_page_".
            items.getOrNull(position)?.second
        } ?: ""
        HomeListTracker.trackListPage(this@WallpaperHomeFragment, "wallpaper_page_$name")
        // Removing the entry type here makes the next tab selection post its task again after a
        // jump.
        arguments?.remove("extra_home_list_entry_type")
    }

    override fun onResume() {
        super.onResume()
        // Called from onResume and from the categories observer, so a jump runs whichever of the
        // two comes second.
        jumpToWallpaperType()
    }

    private fun jumpToWallpaperType() {
        arguments?.let {
            // -1 marks an absent extra; only non-negative types cause a jump, and only once the
            // tabs exist: until the categories come, the extra waits.
            val wallpaperType = it.getInt("extra_wallpaper_type", -1)
            // An empty adapter means the categories have not arrived, so the extra is kept for a
            // later call.
            if (wallpaperType < 0 || pagerAdapter?.itemCount == 0) return@let
            if (arguments == null) {
                arguments = Bundle()
            }
            arguments?.putSerializable("extra_home_list_entry_type", HomeListEntryType.JUMP_TAG)
            binding.viewPager.setCurrentItem(
                when (wallpaperType) {
                    3 -> 1
                    1 -> 2
                    2 -> 3
                    else -> 0
                }
            )

            // The extra is removed only after a jump, so each request moves the pager at most
            // once.
            it.remove("extra_wallpaper_type")
        }
    }

    fun onUserVisibilityChanged(visible: Boolean) {
        if (visible) {
            // Nothing is posted if the fragment has no view; a zero delay still defers the work
            // until the current message has run.
            view?.postDelayed(androidx.appcompat.app.b_2(this, 25), 0L)
        }
    }

    companion object {
        @JvmField
        val companion: Companion = this
    }
}
