/*
 * Shows the keyboard home screen: a live keyboard preview, a collapsing app bar, and a tab row of
 * categories paged through a ViewPager2, plus an optional partner entry icon. createBinding
 * inflates the layout and checks every required child. initObservers builds the pager adapter and
 * tab mediator. initViews wires the click handlers and observes the two view models. The
 * categories observer writes into homePagerAdapter, so initObservers must assign it before the
 * first category list arrives, or the lateinit access throws.
 */
package app.zalnovex

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.plugin.keyboard.KeyboardView
import com.bralerix.plugin.view.KeyboardPreviewView
import com.bralerix.plugin.view.RippleTextView
import com.bralerix.ui.themes.detail.loadThemeForPackage
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import com.bralerix.ui.weiget.StatusPageView
import app.analytics.events.KbDetailEnterEvent
import app.binding.HomeFragmentBinding
import app.diy.ads.PageEnterInterstitial
import app.ui.click.ClickHandler
import app.callback.CallbackDispatcher
import com.applovin.impl.a.a.b.a.d_2
import com.bralerix.ui.PartnerWebPageActivity
import app.diy.ads.PageExitInterstitial
import app.keyboard.TabTextStyleListener
import app.keyboard.TabUtils
import app.setup.buildKeyboardBundle
import app.util.viewmodel.DebouncedClickListener
import app.viewpager.PagerFragmentAdapter
import analytics.Analytics
import base.BaseBindingFragment
import keyboard.KeyboardEnabledChecker
import kotlinx.coroutines.launch
import launcher.ActivityLauncher
import partner.AppLuckViewModel
import theme.holders.LoadState
import fj.HomeListTracker
import fj.TrackSpecUtils
import transform.BackgroundTransformation

class HomeKeyboardFragment : BaseBindingFragment<HomeFragmentBinding>() {

    /**
     * Scoped to this fragment, so the loaded categories and load state live as long as the
     * fragment.
     */
    val homeViewModel: KeyboardHomeViewModel by viewModels()
    val luckViewModel: AppLuckViewModel by viewModels { AppLuckViewModel.Factory(1) }

    /**
     * Both are assigned only in initObservers; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var homePagerAdapter: PagerFragmentAdapter
    lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * These hold null and zero until initObservers resolves them from resources.
     */
    var expandedTabDrawable: Drawable? = null

    @ColorInt
    var expandedBgColor: Int = 0

    @ColorInt
    var neonBgColor: Int = 0
    var selectedTab = 0

    /**
     * Registered as a property initializer because result launchers must exist before the fragment
     * is created; every result is forwarded to a CallbackDispatcher built with code 19.
     */
    val setupLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        CallbackDispatcher(this, 19).onActivityResult(it)
    }

    val pendingTask = Runnable {
    }

    /**
     * Kept so the categories observer can detach the previous listener before attaching a new one,
     * which stops repeated emissions from stacking listeners on the tab row.
     */
    private var tabSelectionListener: TabSelectionListener? = null

    /**
     * Inflates without attaching to the container and fails fast with the resource name of the
     * first missing child.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeFragmentBinding {
        val view = inflater.inflate(R.layout.fragment_keyboard_home, container, false)

        // Every child below is required; the first one missing from the layout is reported by its name
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val keyboardContainer = findRequired<KeyboardPreviewView>(R.id.KeyboardContainer)
        val appActionBar = findRequired<AppBarLayout>(R.id.appActionBar)
        val appMore = findRequired<AppCompatImageView>(R.id.app_more)
        val applyV = findRequired<RippleTextView>(R.id.applyV)
        val bgIV = findRequired<AppCompatImageView>(R.id.bgIV)
        val categoryStatusView = findRequired<StatusPageView>(R.id.categoryStatusView)
        // These views are looked up only to verify they exist; they are not passed into the
        // binding.
        findRequired<CollapsingToolbarLayout>(R.id.collapsingToolBar)
        val diyFloatAction = findRequired<AppCompatImageView>(R.id.diyFloatAction)
        val ivPartnerEntry = findRequired<AppCompatImageView>(R.id.ivPartnerEntry)
        findRequired<TextView>(R.id.keyPopupTV)
        findRequired<ImageView>(R.id.keyboardBackgroundIV)
        findRequired<KeyboardView>(R.id.keyboardView)
        findRequired<ImageView>(R.id.moreOptionIV)
        findRequired<RelativeLayout>(R.id.splash_install_view)
        findRequired<ImageView>(R.id.stickerIV)
        val stripeView = findRequired<FrameLayout>(R.id.stripeView)
        val tabLayout = findRequired<TabLayout>(R.id.tabLayout)
        val toolBar = findRequired<FrameLayout>(R.id.toolBar)
        val viewPager2 = findRequired<ViewPager2>(R.id.viewPager2)
        // The root is cast to CoordinatorLayout, so a layout with a different root type fails here
        // with ClassCastException.
        return HomeFragmentBinding(
            view as CoordinatorLayout,
            keyboardContainer,
            appActionBar,
            appMore,
            applyV,
            bgIV,
            categoryStatusView,
            diyFloatAction,
            ivPartnerEntry,
            stripeView,
            tabLayout,
            toolBar,
            viewPager2
        )
    }

    override fun initViews() {
        binding.KeyboardContainer.set(requireContext().packageName)
        // The apply button and a tap on the preview both go through onApplyClicked; the flag only
        // changes the analytics event name.
        binding.applyV.setOnClickListener(DebouncedClickListener {
            onApplyClicked(true)
        })
        binding.KeyboardContainer.setOnClickListener(DebouncedClickListener {
            onApplyClicked(false)
        })
        binding.categoryStatusView.setRetryListener {
            homeViewModel.viewModelScope.launch {
                homeViewModel.fetchKeyboardHomeCategories()
            }
        }
        // Both indicators are cleared first, so exactly one shows for LOADING or ERROR and none
        // for any other state.
        homeViewModel.loadState.observe(this) { state ->
            binding.categoryStatusView.setErrorVisible(false)
            binding.categoryStatusView.setLoadingVisible(false)
            when (state) {
                LoadState.LOADING -> binding.categoryStatusView.setLoadingVisible(true)
                LoadState.ERROR -> binding.categoryStatusView.setErrorVisible(true)
                else -> {}
            }
        }
        // Replaces the adapter's list in place, refreshes the pages, then records the now-current
        // page under its title.
        homeViewModel.categories.observe(this) { categories ->
            homePagerAdapter.items.clear()
            homePagerAdapter.items.addAll(categories)
            homePagerAdapter.notifyItemRangeChanged(0, homePagerAdapter.items.size)
            trackCurrentPage()
            // Removing before adding leaves a single TabSelectionListener attached after each new
            // category list.
            tabSelectionListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
            tabSelectionListener = TabSelectionListener(this).also { binding.tabLayout.addOnTabSelectedListener(it) }
        }
        // Starts the first category fetch; the retry button above triggers the same call after an
        // error.
        homeViewModel.viewModelScope.launch {
            homeViewModel.fetchKeyboardHomeCategories()
        }

        // The partner icon becomes visible only when the entry carries a creative source;
        // otherwise it keeps its layout visibility and no click handler is set.
        luckViewModel.entry.observe(viewLifecycleOwner) {
            it.creative?.src?.let { src ->
                Glide.with(this).load(src).into(binding.ivPartnerEntry)
                binding.ivPartnerEntry.visibility = View.VISIBLE
                binding.ivPartnerEntry.setOnClickListener {
                    // The link is read from the entry's current value at click time, so a later
                    // emission changes the target without rebinding.
                    startActivity(PartnerWebPageActivity.IntentFactory.createIntent(requireContext(), null, luckViewModel.entry.value?.link, 0, 0))
                }
            }
        }
        luckViewModel.viewModelScope.launch {
            luckViewModel.loadLuck()
        }
    }

    override fun initObservers() {
        binding.appMore.setOnClickListener {
            ClickHandler(this, 10).onClick(it)
        }
        binding.diyFloatAction.setOnClickListener {
            d_2(this, 10).onClick(it)
        }
        val context = requireContext()
        // Resolved once here so later scroll callbacks reuse them instead of reloading resources.
        expandedTabDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.bg_shape_home_tablayout_expanded
        )
        expandedBgColor = ContextCompat.getColor(context, R.color.bg_home_expanded_color)
        neonBgColor = ContextCompat.getColor(context, R.color.neon_bg_color)
        // The listener receives this fragment and reacts to app bar collapse offsets.
        binding.appActionBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
        val activity = requireActivity()
        Glide.with(activity)
            .load(R.drawable.keyboard_preview_screenshot)
            .transform(BackgroundTransformation())
            .into(binding.bgIV)
        homePagerAdapter = PagerFragmentAdapter(this, FragmentCreator)
        binding.viewPager2.adapter = homePagerAdapter
        // Attached last, after the text-style listener is registered, so the tabs it creates from
        // the adapter's titles are styled by that listener as selection changes.
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager2,
            TabConfigurator(this)
        )
        binding.tabLayout.addOnTabSelectedListener(
            TabTextStyleListener(
                binding.tabLayout,
                TabUtils.tabTextColorPair
            )
        )
        tabLayoutMediator.attach()
    }

    /**
     * If the keyboard still needs enabling, the setup screen opens through setupLauncher;
     * otherwise the tryout screen opens. The event is logged either way, for example "apply_click"
     * when isApply is true and "preview_click" otherwise.
     */
    private fun onApplyClicked(isApply: Boolean) {
        if (KeyboardEnabledChecker.needsSetup(requireActivity())) {
            val bundle = buildKeyboardBundle("keyboard", "keyboard")
            val intent = SetupKeyboardActivity.newIntent(requireActivity(), bundle)
            ActivityLauncher.launch(setupLauncher, intent)
        } else {
            launchTryout()
        }
        val eventName = if (isApply) "apply_click" else "preview_click"
        Analytics.logEvent(context, "keyboard_page", eventName, TrackSpecUtils.buildInstalledBundle(requireContext()))
    }

    /**
     * Returns early without a view, since binding access would fail; with no tabs yet nothing is
     * tracked. A page titled Neon is logged as "keyboard_page_Neon".
     */
    fun trackCurrentPage() {
        if (view == null) return
        if (binding.tabLayout.tabCount > 0) {
            val currentPage = homePagerAdapter.getPageTitle(binding.viewPager2.currentItem)
            HomeListTracker.trackPage(this, "keyboard_page_$currentPage")
        }
    }

    /**
     * Silently does nothing when the fragment is detached from its activity; otherwise loads the
     * theme for this app's own package before opening the tryout screen.
     */
    fun launchTryout() {
        val context: Context = activity ?: return
        val packageName = context.packageName ?: return
        loadThemeForPackage(packageName)
        context.startActivity(
            TryoutKeyboardActivity.createIntentForPackage(context, packageName, "keyboard", null)
        )
    }

    /**
     * Runs on every resume while attached, so the enter event and both interstitial calls repeat
     * each time the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            KbDetailEnterEvent.show(it)
            PageEnterInterstitial.show(it)
            PageExitInterstitial.show(it)
        }
    }

    /**
     * Pauses or resumes the keyboard preview with the fragment's visibility, and records the
     * current page only when it becomes visible.
     */
    fun setUserVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.KeyboardContainer.onShow()
            trackCurrentPage()
        } else {
            binding.KeyboardContainer.onHide()
        }
    }

    companion object {
        /**
         * Exposes the companion as a static field for Java callers.
         */
        @JvmField
        val companion: Companion = this
    }
}
