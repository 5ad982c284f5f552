/*
 * Hosts a tabbed editor where the user builds a keyboard theme from background, button, effect and
 * sound choices, then saves, previews or leaves. initViews copies the tracking spec, resets the
 * shared DiyThemeTracker state, wires the ViewPager2 with ThemePagerAdapter and the tab mediator,
 * and registers a local finish receiver that onDestroy removes. Selection callbacks write into the
 * view model's customTheme, completeTheme and lockGroup and set bgChanged, which exitScreen later
 * reads to decide whether to ask before closing. A single preview fragment is added on demand into
 * flPreviewContent and then only shown or hidden.
 */
package com.quaberia.diy.theme.create

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import base.BindingActivity
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayoutMediator
import com.ikeyboard.theme.cool.dark.girl.R
import com.kika.kikaguide.moduleBussiness.Lock
import com.quaberia.diy.theme.receiver.DiyFinishReceiver
import com.quaberia.diy.theme.res.bg.model.BackgroundCurrentThemeItem
import com.quaberia.diy.theme.res.bg.model.DiyBgSelectItem
import com.quaberia.diy.theme.res.button.model.ButtonInfo
import com.quaberia.diy.theme.res.button.model.DiyButtonItem
import com.quaberia.diy.theme.res.effect.ButtonEffectItem
import com.quaberia.diy.theme.res.sound.model.DiySoundItem
import com.bralerix.plugin.track.TrackSpec
import app.diy.ads.DetailEnterInterstitial
import app.diy.ads.DetailNativeAd
import app.diy.ads.PageEnterInterstitial
import app.diy.ads.PageExitInterstitial
import app.diy.ads.PreviewNativeAd
import app.diy.ads.SetNativeAd
import app.diy.ads.UnlockRewardedAd
import theme.create.ThemeCallback
import theme.create.CreateThemeViewModel
import diy.theme.res.DiyResChangeListener
import theme.create.DiyTabConfigurator
import theme.create.ThemeCreatedCallback
import theme.create.ThemePagerAdapter
import databinding.ActivityCreateThemeBinding
import ui.dialog.GeneralDialogFragment
import app.keyboard.StatusBarUtils
import extensions.hide
import extensions.show
import app.theme.preview.ThemePreviewFragment
import fj.EventTracker
import fj.TrackSpecUtils
import sound.SoundPlayer
import app.torrazo.TorraZoTracker as DiyThemeTracker
import tracking.ExitCancel
import tracking.ExitConfirm
import tracking.ExitDirect
import app.util.viewmodel.EventObserver
import utils.setOnSingleClickListener
import app.util.viewmodel.factoryForActivity
import com.applovin.impl.adview.activity.b.h_2

class CreateThemeActivity : BindingActivity<ActivityCreateThemeBinding>(), ThemeCallback,
    DiyResChangeListener {

    val viewModel by viewModels<CreateThemeViewModel> { factoryForActivity() }
    private lateinit var pageAdapter: ThemePagerAdapter

    /**
     * Created once per activity instance; showPreview adds it on first use and afterwards only
     * shows or hides it, so its state survives between previews.
     */
    private val previewFragment = ThemePreviewFragment().apply {
        arguments = Bundle()
    }
    /**
     * Null until initViews builds it; onPageSelected skips tab restyling while it is null.
     */
    private var tabMediator: DiyTabConfigurator? = null

    /**
     * Filled in initViews from the launching intent, or left empty when the intent carries no
     * spec.
     */
    @JvmField
    val trackSpec = TrackSpec()

    /**
     * The same instance is installed on fbPreview and checked by pageChangeCallback, which slides
     * the button back up after a scroll has hidden it.
     */
    private val bottomBarBehavior = HideBottomViewOnScrollBehavior<FloatingActionButton>()

    companion object IntentLauncher {
        // Refers to the companion itself, so Java callers can reach newIntent through a plain
        // field.
        @JvmField
        val launcher: IntentLauncher = this

        @JvmStatic
        fun newIntent(context: Context, spec: TrackSpec?): Intent {
            return createIntent(context, spec, false)
        }

        // The spec is attached only when non-null; the "user_current_theme" flag is read back in
        // initViews, and newIntent always passes false.
        fun createIntent(context: Context, spec: TrackSpec?, isCurrentTheme: Boolean) =
            Intent(context, CreateThemeActivity::class.java).apply {
                spec?.let { TrackSpecUtils.putTrackSpec(this, it) }
                this.putExtra("user_current_theme", isCurrentTheme)
            }
    }

    override fun createBinding(): ActivityCreateThemeBinding {
        return ActivityCreateThemeBinding.inflate(layoutInflater)
    }

    /**
     * The spec must be copied before the tracker block, because DiyThemeTracker.pageName is taken
     * from trackSpec.pageName.
     */
    override fun initViews() {
        (TrackSpecUtils.getSpecFromIntent(intent) ?: TrackSpec()).let {
            TrackSpecUtils.copyFrom(trackSpec, it)
        }

        PageEnterInterstitial.show(this)

        // DiyThemeTracker is shared state, so titles, counter and the reported-tab sets are reset
        // each time the screen opens; otherwise tabs already logged in an earlier session would
        // never be reported again.
        DiyThemeTracker.backgroundTitle = ""
        DiyThemeTracker.buttonTitle = "button_default1"
        DiyThemeTracker.effectTitle = "animation_default"
        DiyThemeTracker.soundTitle = "sound_off"
        DiyThemeTracker.pageName = ""
        DiyThemeTracker.counter = 0
        DiyThemeTracker.reportEvents.clear()
        DiyThemeTracker.enabledTypes.clear()
        DiyThemeTracker.disabledTypes.clear()

        trackSpec.apply {
            DiyThemeTracker.pageName = pageName
            extras["source"]
        }

        pageAdapter = ThemePagerAdapter(this, this)
        // The current theme is seeded only when the flag is set and both title and key are
        // non-empty; a title "night" yields the item name "kbtheme_night".
        if (intent.getBooleanExtra("user_current_theme", false) && trackSpec.title.isNotEmpty() && trackSpec.key.isNotEmpty()) {
            pageAdapter.currentTheme =
                BackgroundCurrentThemeItem("kbtheme_${trackSpec.title}", trackSpec.key)
        }
        binding.viewPager.apply {
            adapter = pageAdapter
            registerOnPageChangeCallback(pageChangeCallback)
            // Keeps one neighbouring page alive on each side of the visible one.
            offscreenPageLimit = 1
        }
        tabMediator = DiyTabConfigurator(this, binding.tabLayout).also {
            TabLayoutMediator(binding.tabLayout, binding.viewPager, it).attach()
        }

        (binding.fbPreview.layoutParams as CoordinatorLayout.LayoutParams).apply {
            behavior = bottomBarBehavior
        }.also {
            // Assigning the params back makes the CoordinatorLayout apply the new behavior.
            binding.fbPreview.layoutParams = it
        }

        // The receiver listens only for "action_finish_diy_event" and closes this screen;
        // getInstance returns one manager per process, so onDestroy can unregister through
        // applicationContext.
        LocalBroadcastManager.getInstance(this).apply {
            registerReceiver(finishReceiver, IntentFilter().apply {
                addAction("action_finish_diy_event")
            })
        }
    }

    override fun initObservers() {
        with(viewModel.eventData) {
            observe(this@CreateThemeActivity, EventObserver(ThemeCreatedCallback(this@CreateThemeActivity)))
        }

        // The back arrow and system back both go through exitScreen(true), so both close an open
        // preview first and share the confirmation logic.
        binding.ivBack.setOnClickListener {
            exitScreen(true)
        }

        binding.tvSave.setOnSingleClickListener {
            h_2(this, 5).onClick(it)
        }

        binding.fbPreview.setOnSingleClickListener {
            showPreview()
        }

        onBackPressedDispatcher.addCallback(this) {
            exitScreen(true)
        }
    }

    /**
     * Passes false, so finishing through this path never logs the ExitDirect event.
     */
    override fun onComplete() = exitScreen(false)

    override fun onBgSelected(bgSelectItem: DiyBgSelectItem) {
        viewModel.apply {
            setBgImageUri(
                bgSelectItem.uri, bgSelectItem.downloadUrl, true,
                bgSelectItem.hasPreview, bgSelectItem.lock
            )
            // These two flags are copied straight from the selected item after setBgImageUri has
            // run.
            completeTheme.hasCustomBackground = bgSelectItem.hasCustomBackground
            completeTheme.isCurrentTheme = bgSelectItem.isCurrentTheme
        }
    }

    override fun onButtonSelected(buttonItem: DiyButtonItem?) {
        viewModel.apply {
            customTheme.isSaved = false
            val buttonInfo = buttonItem?.buttonInfo ?: ButtonInfo.getDefault()
            // Flat maps to 0, normal to 1, and any other id, including a null buttonInfo, to 2.
            val type = when (buttonInfo?.id) {
                ButtonInfo.getFlat().id -> 0
                ButtonInfo.getNormal().id -> 1
                else -> 2
            }
            // diy 边框透明度处理策略
            val oldStyle = buttonInfo?.isOldStyle == true
            // Read from the theme before setKeyBorderStyle runs, so the comparison is between the
            // previous and the newly chosen button.
            val oldStyle2 = customTheme.buttonInfo?.isOldStyle == true
            // Example: moving from a new-style button to an old-style one gives 48; the reverse
            // gives 255; two buttons of the same style keep the user's current opacity.
            val opacity = if (oldStyle && !oldStyle2) {
                // 切到老样式
                48
            } else if (!oldStyle && oldStyle2) {
                // 切到新样式 设置最高
                255
            } else {
                customTheme.keyBorderOpacity
            }
            customTheme.keyBorderOpacity = opacity
            customTheme.setKeyBorderStyle(type, buttonInfo)

            // A null item resets the thumb URL and the button lock to their defaults instead of
            // keeping the previous button's values.
            completeTheme.buttonThumbUrl = buttonItem?.thumbUrl ?: ""
            lockGroup.buttonLock = buttonItem?.lock ?: Lock(0)

            flagLiveData.value = true
            bgChanged = true
            notifyThemeChanged()
        }
    }

    override fun onSoundSelected(soundItem: DiySoundItem?) {
        viewModel.apply {
            // A null item or null sound changes nothing, so bgChanged stays as it was; a valid
            // sound is also played once as audible feedback.
            soundItem?.sound?.let {
                customTheme.setSound(it)
                lockGroup.soundLock = soundItem.lock
                SoundPlayer.getInstance().play(it)
                bgChanged = true
                notifyThemeChanged()
            }
        }
    }

    override fun onEffectSelected(buttonEffectItem: ButtonEffectItem?) {
        viewModel.apply {
            // A null effect is ignored; a null lock is stored as Lock(0).
            buttonEffectItem?.let {
                customTheme.setButtonEffect(it)
                lockGroup.effectLock = buttonEffectItem.lock ?: Lock(0)
                dialogLiveData.value = true
                bgChanged = true
                notifyThemeChanged()
            }
        }
    }

    override fun onScrolledDown() {
        // Only acts while the preview container is on screen.
        if (binding.flPreviewContent.isVisible) hidePreview()
    }

    override fun onScrollIdle() {}

    override fun onDialogAction() {
        StatusBarUtils.setDefaultStatusBar(this)
    }

    /**
     * Three outcomes: an open preview is just closed and the screen stays; unsaved changes raise a
     * confirm dialog; otherwise the exit ad is shown and the activity finishes. isUserLeave only
     * affects the last case.
     */
    fun exitScreen(isUserLeave: Boolean) {
        if (previewFragment.isVisible) {
            hidePreview()
        } else if (viewModel.bgChanged) {
            GeneralDialogFragment.builder
                .content(getString(R.string.diy_exit_create_theme_text))
                .negative(getString(R.string.diy_exit_create_theme_negative))
                .positive(getString(R.string.diy_exit_create_theme_positive))
                .positiveColor(R.color.diy_permission_positive_color)
                .negativeClick(ExitDialogAction)
                .positiveClick {
                    // Confirming logs ExitConfirm with the disabled types, then shows the exit ad
                    // before finishing; the lambda returns true.
                    DiyThemeTracker.withSelectedExtras(
                        DiyThemeTracker.createBaseSpec(),
                        DiyThemeTracker.disabledTypes, ExitConfirm
                    )
                    PageExitInterstitial.show(this)
                    finish()
                    true
                }
                .build()
                .show(supportFragmentManager, "ExitDialog")
        } else {
            if (isUserLeave) DiyThemeTracker.withReportExtras(DiyThemeTracker.createBaseSpec(), ExitDirect)
            PageExitInterstitial.show(this)
            finish()
        }
    }

    fun hidePreview() {
        // Returns early when the fragment is not visible, so the container is left as it is.
        if (!previewFragment.isVisible) return
        try {
            supportFragmentManager.beginTransaction().apply {
                hide(previewFragment)
                // Allows hiding even after state has been saved; any failure is only printed, and
                // the container is still hidden below.
                commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.flPreviewContent.hide()
    }

    fun showPreview() {
        if (isFinishing) return
        // The container is made visible before the transaction so the fragment has a visible
        // parent when it is added.
        binding.flPreviewContent.show()
        var isFragmentAdded = false
        try {
            supportFragmentManager.beginTransaction().apply {
                if (previewFragment.isAdded) {
                    isFragmentAdded = true
                    show(previewFragment)
                } else {
                    add(R.id.flPreviewContent, previewFragment).show(previewFragment)
                }
                commitAllowingStateLoss()
            }
            // Runs the commit at once so updateLayoutVisibility sees the fragment already shown;
            // on the first add it is not called.
            supportFragmentManager.executePendingTransactions()
            if (isFragmentAdded) previewFragment.updateLayoutVisibility()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Maps pager position to a tab type: position 2 is the effect tab (2) when it exists,
            // otherwise the sound tab (3). Example: no effect tab, position 2 gives revision 3,
            // reported as "sound".
            viewModel.revision =
                if (position == 2) {
                    if (pageAdapter.showEffectTab) 2 else 3
                } else {
                    position
                }
            // Marks only the selected tab: its indicator is shown and its icon selected, and all
            // others are cleared.
            tabMediator?.apply {
                val tabs = binding.tabLayout
                repeat(tabs.tabCount) { i ->
                    tabs.getTabAt(i)?.customView?.let { customView ->
                        val indicator = customView.findViewById<View>(R.id.indicator)
                        val ivIcon = customView.findViewById<AppCompatImageView>(R.id.ivCompat)
                        if (i == position) {
                            indicator?.show()
                            ivIcon?.isSelected = true
                        } else {
                            indicator?.hide()
                            ivIcon?.isSelected = false
                        }
                    }
                }
            }
            // Bring the preview button back if scrolling has hidden it.
            if (bottomBarBehavior.isScrolledDown) {
                bottomBarBehavior.slideUp(binding.fbPreview)
            }
            // Refreshes an open preview so it matches the newly selected tab.
            if (binding.flPreviewContent.isShown && previewFragment.isAdded) {
                previewFragment.updateLayoutVisibility()
            }
            // Report the first show of each tab only once.
            val curTypes = viewModel.revision
            // enabledTypes stores revisions as strings and is cleared in initViews, so each tab is
            // logged at most once per visit to the screen.
            if (DiyThemeTracker.enabledTypes.contains(curTypes.toString())) return
            val spec = DiyThemeTracker.createBaseSpec()
            spec.putExtra(
                "tab",
                when (curTypes) {
                    1 -> "button_background"
                    2 -> "special_effect"
                    3 -> "sound"
                    else -> "background"
                }
            )
            EventTracker.logEvent("diy_theme_page", "show", spec)
            DiyThemeTracker.enabledTypes.add(curTypes.toString())
        }
    }

    private val finishReceiver: DiyFinishReceiver = object : DiyFinishReceiver() {
        override fun onFinish() {
            // Ignores the broadcast when the activity is already closing.
            if (isFinishing) {
                return
            }
            finish()
        }
    }

    override fun onDestroy() {
        // The receiver is unregistered before super.onDestroy.
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(finishReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume: one native ad is placed in adContainer and the other placements
        // are preloaded so later screens can show them.
        SetNativeAd.show(binding.adContainer, this)
        SetNativeAd.loadAd(this)
        PreviewNativeAd.loadAd(this)
        DetailNativeAd.loadAd(this)
        UnlockRewardedAd.loadAd(this)
        PageEnterInterstitial.loadAd(this)
        PageExitInterstitial.loadAd(this)
        DetailEnterInterstitial.loadAd(this)
    }

    /**
     * Used for the dialog's negative button; it logs ExitCancel and returns true without
     * finishing, so the user stays in the editor.
     */
    private object ExitDialogAction : () -> Boolean {
        override fun invoke(): Boolean {
            DiyThemeTracker.withSelectedExtras(
                DiyThemeTracker.createBaseSpec(),
                DiyThemeTracker.disabledTypes, ExitCancel
            )
            return true
        }
    }
}
