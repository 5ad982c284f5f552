/*
 * Hosts five child pages in a ViewPager2 under a TabLayout, swapping tab icons between normal and
 * selected drawables, logging tab clicks and reporting page views. createBinding resolves the
 * layout into a StickerStoreBinding, then initViews fills the shared fragments list, hands it to
 * StickerPagerAdapter, attaches the tabs through TabLayoutMediator and adds two selection
 * listeners. TabSelectedListener writes selectedTab, which getTabSource reads to pick the click
 * label. Page views funnel into reportPageView, posted from onResume, onHiddenChanged,
 * onVisibilityChanged and JumpTabListener. It reports only while the fragment is resumed and then
 * removes the entry type argument.
 */
package sticker.ui

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.event.app.AppEventLogger
import com.bralerix.ikeyboarduirestruct.NavigationActivityNew
import com.bralerix.modularization.ZalleRio
import com.bralerix.modularization.Sound

import analytics.TaFeedNaEvent
import analytics.TaPreviewNabEvent
import base.BaseBindingFragment
import app.binding.StickerStoreBinding
import app.binding.ToolbarLayoutBinding
import app.zallerio.ZalleRioFragment
import fj.HomeListTracker
import app.britenix.feed.BritenixListFragment
import app.refresh.TabRefresher
import app.textface.TextFaceFragment
import app.tracking.events.DetailNaEvent
import sound.category.LocalSoundHomeFragment
import sound.category.SoundListFragment
import sticker.list.StickerListFragment
import sticker2.TabSelectTask

/**
 * Hosts five pages in a fixed order: sticker, cool font, britenix, sound and text face. The TYPE_
 * constants, both icon tables and getTabSource all rely on this order.
 */
class StickerStoreFragment : BaseBindingFragment<ViewBinding>() {

    companion object {
        /**
         * One shared helper, which onTabUnselected uses to put each tab back on its normal icon.
         */
        @JvmField
        val tabIconHelper = TabIconHelper()

        /**
         * Reads selectedTab, which only TabSelectedListener sets, so before any selection this
         * returns "sticker" because selectedTab starts at 0.
         */
        @JvmStatic
        fun getTabSource(fragment: StickerStoreFragment): String {
            // Maps the tab index to an event label. Index 2 is the britenix page, labelled
            // "talletor". Any index past 4 gives "", and no click event is logged for it.
            return when (fragment.selectedTab) {
                0 -> "sticker"
                fragment.TYPE_COOL_FONT -> "zallerio"
                fragment.TYPE_TEXT_ART -> "talletor"
                fragment.TYPE_SOUND -> "sound"
                fragment.TYPE_TEXT_FACE -> "textface"
                else -> ""
            }
        }
    }

    /**
     * These are instance values, not constants, so getTabSource reads them through the fragment;
     * each equals the page's position in the fragments list.
     */
    val TYPE_COOL_FONT = 1
    val TYPE_TEXT_ART = 2
    val TYPE_SOUND = 3
    val TYPE_TEXT_FACE = 4

    /**
     * Position of the last tab passed to TabSelectedListener.onTabSelected.
     */
    private var selectedTab = 0
    /**
     * Kept so that selecting the sound tab can reach the inner sound list and reload it.
     */
    private var soundFragment: LocalSoundHomeFragment? = null
    private var zalleRioFragment: ZalleRioFragment? = null
    lateinit var fragmentPagerAdapter: StickerPagerAdapter
    /**
     * Page order for the adapter; cleared and refilled on each initViews so a rebuilt view does
     * not append duplicate pages. onHiddenChanged indexes it by the pager's current item.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Main-looper handler, so delayed page reports and TabSelectTask run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Taken from the key_source argument; it only decides the cool font page's source.
     */
    private var source = ""

    /**
     * Looks up each required view in turn, setting missingId before each lookup so the thrown
     * NullPointerException names the first absent view. For example, if tabContainer exists but
     * tabLayout does not, missingId is R.id.tabLayout and the message names that id.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_sticker_store, container, false)
        // The layout root must be a LinearLayout, or this cast throws.
        val rootLayout = view as LinearLayout
        var missingId = R.id.tabContainer
        val tabContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.tabContainer)
        if (tabContainer != null) {
            missingId = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
            if (tabLayout != null) {
                missingId = R.id.toolbarLayout
                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbarLayout)
                if (toolbarView != null) {
                    // The toolbar's children are searched inside toolbarView and tracked with
                    // their own id.
                    var toolbarMissingId = R.id.app_more
                    val appMore = ViewBindings.findChildViewById<ImageView>(toolbarView, R.id.app_more)
                    if (appMore != null) {
                        toolbarMissingId = R.id.toolbar_title
                        if (ViewBindings.findChildViewById<TextView>(toolbarView, R.id.toolbar_title) != null) {
                            val toolbarBinding = ToolbarLayoutBinding(toolbarView as RelativeLayout, appMore)
                            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager2)
                            if (viewPager != null) {
                                return StickerStoreBinding(rootLayout, tabContainer, tabLayout, toolbarBinding, viewPager)
                            }
                            // Reached only when every other required view was found.
                            missingId = R.id.viewPager2
                            val resourceName = view.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                    }
                    // The name is resolved through toolbarView because the missing id belongs to
                    // one of the toolbar's children.
                    val resourceName = toolbarView.resources.getResourceName(toolbarMissingId)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        arguments?.let { bundle ->
            source = bundle.getString("key_source") ?: ""
        }

        val binding = binding as StickerStoreBinding

        // The toolbar icon closes the hosting activity, and the zero transition arguments suppress
        // the exit animation.
        binding.toolbarLayout.icon.setOnClickListener {
            requireActivity().finish()
            requireActivity().overridePendingTransition(0, 0)
        }

        fragments.clear()
        // 1. Sticker List
        val stickerListFragment = StickerListFragment().apply {
            arguments = Bundle().apply {
                putString("request_key", null)
                putString("key_source", "customize_page_Sticker")
            }
        }
        fragments.add(stickerListFragment)

        // 2. Cool Font
        val zalleRio = ZalleRio.getInstance().getBaseCategoryFragment() as ZalleRioFragment
        zalleRioFragment = zalleRio
        // Only the two keyboard cool font sources are passed through; any other value, including
        // the empty default, becomes "app_cool_font".
        if (source == "kb_cool_font_my" || source == "kb_cool_font_recom") {
            zalleRio.source = source
        } else {
            zalleRio.source = "app_cool_font"
        }
        fragments.add(zalleRio)

        // 3. Britenix
        val britenixFragment = BritenixListFragment().apply {
            arguments = Bundle().apply {
                putString("tab_britenix_category", "")
                putInt("tab_britenix_type", 2)
                putString("key_source", "customize_page_Sticker")
            }
        }
        fragments.add(britenixFragment)

        // 4. Sound
        val localSound = Sound.getInstance().getBaseCategoryFragment() as LocalSoundHomeFragment
        // The cast requires the sound module's base category fragment to be a
        // LocalSoundHomeFragment.
        soundFragment = localSound
        fragments.add(localSound)

        // 5. Text Face
        val textFaceFragment = TextFaceFragment()
        fragments.add(textFaceFragment)

        // The adapter gets this same list, so a fragment's index here matches its adapter and tab
        // position.
        fragmentPagerAdapter = StickerPagerAdapter(this, fragments)
        binding.viewPager.adapter = fragmentPagerAdapter

        val tabLayout: TabLayout = binding.tabLayout
        val viewPager = binding.viewPager
        // The mediator creates one tab per adapter item, which StickerTabConfigurator sets up, and
        // keeps the tab selection in step with the pager.
        TabLayoutMediator(tabLayout, viewPager, StickerTabConfigurator(this)).attach()

        tabLayout.addOnTabSelectedListener(TabSelectedListener(tabLayout))
        // This listener only posts its report, so the report runs after the synchronous icon and
        // selectedTab updates above.
        tabLayout.addOnTabSelectedListener(JumpTabListener(this))
    }

    /**
     * Returns null when the binding is not a StickerStoreBinding or no tab is selected, since
     * selectedTabPosition is -1 then. The name comes from the page's type, not its position:
     * position 3 holds a LocalSoundHomeFragment and gives "Sound", and an unmatched type falls
     * back to "Sticker".
     */
    fun getCurrentTabName(): String? {
        val binding = binding as? StickerStoreBinding ?: return null
        val tabLayout: TabLayout = binding.tabLayout
        val selectedTabPosition = tabLayout.selectedTabPosition
        if (selectedTabPosition < 0 || selectedTabPosition >= fragmentPagerAdapter.itemCount) {
            return null
        }
        
        val fragment = fragmentPagerAdapter.fragments[selectedTabPosition]
        return when (fragment) {
            is StickerListFragment -> "Sticker"
            is ZalleRioFragment -> "Cool Font"
            is BritenixListFragment -> "Talletor"
            is SoundListFragment, is LocalSoundHomeFragment -> "Sound"
            is TextFaceFragment -> "Text Face"
            else -> "Sticker"
        }
    }

    fun reportPageView() {
        // Drops reports that were posted before the fragment paused or was not yet resumed.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        val binding = binding as? StickerStoreBinding ?: return
        val tabLayout: TabLayout = binding.tabLayout
        // Tabs exist only after the mediator has attached them in initViews.
        if (tabLayout.tabCount > 0) {
            val tabName = getCurrentTabName() ?: ""
            // The event name is the prefix plus the tab name, for example "customize_page_Cool
            // Font"; a null name gives "customize_page_".
            HomeListTracker.trackListPage(this, "customize_page_$tabName")
            // Removing the entry type means later tab selections pass JumpTabListener's check and
            // report as well.
            arguments?.remove("extra_home_list_entry_type")
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val viewPager = (binding as StickerStoreBinding).viewPager
            // Requires initViews to have filled fragments; the pager's current item indexes the
            // list directly.
            val currentFragment = fragments[viewPager.currentItem]
            // Only pages implementing TabRefresher are refreshed when the store becomes visible
            // again.
            if (currentFragment is TabRefresher) {
                (currentFragment as TabRefresher).refresh()
            }
            // The 50 ms delay lets the show finish before reporting; reportPageView still drops
            // the report if the fragment is not resumed.
            handler.postDelayed(Runnable { reportPageView() }, 50L)
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted rather than called directly, so the report runs after onResume returns and the
        // lifecycle reads RESUMED.
        handler.postDelayed(Runnable { reportPageView() }, 50L)
        // The event loaders below are skipped when the fragment has no activity.
        val activity = activity ?: return
        DetailNaEvent.instance.load(activity)
        TaPreviewNabEvent.Primary.load(activity)
        TaFeedNaEvent.Tertiary.load(activity)
    }

    fun getPageName(): String {
        return "sticker2_store_in_navigation_activity"
    }

    fun selectTabDelayed(tabIndex: Int) {
        // Posting defers the selection to a later turn of the main loop instead of running it
        // inside the caller.
        handler.post(TabSelectTask(this, tabIndex))
    }

    fun onVisibilityChanged(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            // A zero delay still defers the report until the current main-loop message has
            // finished.
            handler.postDelayed(Runnable { reportPageView() }, 0L)
        }
    }

    class TabIconHelper {
        /**
         * Any position from 4 upward, including out-of-range values, falls through to the text
         * face icon.
         */
        fun getTabIconRes(position: Int): Int {
            return when (position) {
                0 -> R.drawable.ic_theme_tab_sticker_normal
                1 -> R.drawable.ic_theme_tab_zallerio_normal
                2 -> R.drawable.ic_theme_tab_talletor_normal
                3 -> R.drawable.ic_theme_tab_sound_normal
                else -> R.drawable.ic_theme_tab_textface_normal
            }
        }
    }

    private inner class TabSelectedListener(private val tabLayout: TabLayout) : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab) {
            selectedTab = tab.position
            // A tab without a custom view returns here, so none of the steps below run for it,
            // click logging included.
            val tabAt = tabLayout.getTabAt(selectedTab) ?: return
            val customView: View = tabAt.customView ?: return
            // Throws if a tab's custom view lacks the tabIcon child.
            val iconView = customView.findViewById<ImageView>(R.id.tabIcon)!!
            iconView.setImageResource(
                when (selectedTab) {
                    0 -> R.drawable.ic_theme_tab_sticker_selected
                    1 -> R.drawable.ic_theme_tab_zallerio_selected
                    2 -> R.drawable.ic_theme_tab_talletor_selected
                    3 -> R.drawable.ic_theme_tab_sound_selected
                    else -> R.drawable.ic_theme_tab_textface_selected
                }
            )

            // Non-empty only for positions 0 to 4, so other positions log nothing.
            val tabSource = getTabSource(this@StickerStoreFragment)
            if (!TextUtils.isEmpty(tabSource)) {
                AppEventLogger.reportEvent("sticker_tab", tabSource, "click", null)
            }

            val source = getTabSource(this@StickerStoreFragment)
            if ("sound" == source) {
                val soundCategory = soundFragment?.soundFragment
                // The reload runs only when the sound list is showing fallback data, so selecting
                // the sound tab retries the load.
                if (soundCategory is SoundListFragment && soundCategory.usingFallbackData) {
                    soundCategory.loadSounds()
                }
            }

            // Only a NavigationActivityNew host is told to update its tab state; other hosts skip
            // this.
            if (activity is NavigationActivityNew) {
                (activity as NavigationActivityNew).updateTabState(true)
            }
        }

        /**
         * Resets every tab, not just the unselected one. TabLayout dispatches unselect before
         * select, so onTabSelected then puts the selected icon on the new tab.
         */
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val tabCount = tabLayout.tabCount
            for (i in 0 until tabCount) {
                val tabAt = tabLayout.getTabAt(i)
                if (tabAt != null) {
                    val customView = tabAt.customView
                    if (customView != null) {
                        val iconView = customView.findViewById<ImageView>(R.id.tabIcon)!!
                        iconView.setImageResource(tabIconHelper.getTabIconRes(i))
                    }
                }
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }
}
