/*
 * Shows a preview of a DIY keyboard theme taken from an in-memory cache, styles it by which parts
 * are unlocked, and lets the user save it or leave. createBinding inflates the layout and checks
 * every required child view. initViews reads the cached theme, fills unlockedTypes and styles the
 * preview. initObservers wires the clicks, the view-model observers and back handling, and
 * onResume reapplies key styling and loads ads. keyBorderUnlocked, written in initViews, decides
 * onResume's styling branch, and every exit goes through closeWithResult, which may send a local
 * finish broadcast before finishing.
 */
package com.quaberia.diy.theme.complete

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import app.binding.DownloadProgressBinding
import app.binding.KeyboardThemeCardBinding
import app.cache.ObjectCache
import util.ColorUtil
import app.diy.ads.ApplyEnterInterstitial
import app.diy.ads.ApplyExitInterstitial
import app.diy.ads.DetailNativeAd
import app.diy.ads.UnlockNativeAdCopy
import app.diy.ads.UnlockRewardedAd
import app.torrazo.TorraZoTracker
import util.ThemeUtils
import fj.TrackSpecUtils
import app.util.viewmodel.factoryForActivity
import extensions.hide
import base.BindingActivity
import com.ikeyboard.theme.cool.dark.girl.R
import com.quaberia.diy.theme.complete.model.DiyCompleteTheme
import com.quaberia.diy.theme.preview.KeyboardViewLayout
import com.bralerix.model.CustomTheme2
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.widget.RatioCardView
import diy.unlock.TorraZoSharedViewModel
import diy.unlock.EffectObserver
import diy.unlock.SaveObserver
import diy.unlock.ThemeObserver
import diy.unlock.TypeObserver
import diy.unlock.UnlockObserver
import com.applovin.impl.mediation.debugger.ui.a.m_2

class DiyPartSaveActivity : BindingActivity<KeyboardThemeCardBinding>() {

    /**
     * Scoped to this activity through factoryForActivity; its theme, types, effect, unlock and
     * save LiveData are all observed in initObservers.
     */
    val viewModel: TorraZoSharedViewModel by viewModels { factoryForActivity() }

    var torraZo: DiyCompleteTheme? = null
    var customTheme: CustomTheme2? = null
    /**
     * Set only inside initViews' customTheme != null branch, from code "1"; onResume uses it to
     * choose between key-border and default button styling.
     */
    var keyBorderUnlocked = false
    /**
     * Holds codes parsed from the cached comma-separated list; initViews reads "0" as background,
     * "1" as key border, "2" as effect and "3" as chat background, and hands the whole set to
     * TorraZoTracker.
     */
    @JvmField val unlockedTypes = HashSet<String>()

    private val trackSpec = TrackSpec()

    /**
     * Looks up each required child in a fixed order and updates id before every lookup, so the
     * exception names the first missing view; e.g. if btnSaveNow is absent, id is R.id.btnSaveNow
     * when the throw happens. cardKeyboard is only checked for presence and is not passed to the
     * binding.
     */
    override fun createBinding(): KeyboardThemeCardBinding {
        val view = layoutInflater.inflate(R.layout.activity_diy_part_save, null, false)
        var id = R.id.adContainer
        val adContainer = ViewBindings.findChildViewById<CardView>(view, R.id.adContainer)
        if (adContainer != null) {
            id = R.id.btnAction
            val btnAction = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnAction)
            if (btnAction != null) {
                id = R.id.btnBack
                val btnBack = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btnBack)
                if (btnBack != null) {
                    id = R.id.btnSaveNow
                    val btnSaveNow = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btnSaveNow)
                    if (btnSaveNow != null) {
                        id = R.id.cardKeyboard
                        if (ViewBindings.findChildViewById<RatioCardView>(view, R.id.cardKeyboard) != null) {
                            id = R.id.flControl
                            val flControl = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flControl)
                            if (flControl != null) {
                                id = R.id.ivBack
                                val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBack)
                                if (ivBack != null) {
                                    id = R.id.keyboardView
                                    val keyboardView =
                                        ViewBindings.findChildViewById<KeyboardViewLayout>(view, R.id.keyboardView)
                                    if (keyboardView != null) {
                                        id = R.id.llBackGroup
                                        val llBackGroup =
                                            ViewBindings.findChildViewById<LinearLayout>(view, R.id.llBackGroup)
                                        if (llBackGroup != null) {
                                            id = R.id.progressBar
                                            val progressView = ViewBindings.findChildViewById<View>(view, R.id.progressBar)
                                            if (progressView != null) {
                                                val progressBar = DownloadProgressBinding.bind(progressView)
                                                // The root must be a ConstraintLayout; any other
                                                // root type makes this cast throw
                                                // ClassCastException.
                                                return KeyboardThemeCardBinding(
                                                    view as ConstraintLayout, adContainer, btnAction, btnBack,
                                                    btnSaveNow, flControl, ivBack, keyboardView, llBackGroup,
                                                    progressBar
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // If nothing is cached under this key, torraZo and customTheme stay null. The keyboard
        // preview is then left unstyled, but tracking still runs.
        torraZo = ObjectCache.get<DiyCompleteTheme>("key_save_part")
        customTheme = torraZo?.theme
        TrackSpecUtils.copyFrom(trackSpec, torraZo?.track)

        // Splitting then converting to a set drops duplicates, e.g. "0,3,0" gives {"0","3"}; a
        // null theme or list gives an empty set.
        val types: Collection<String> = torraZo?.unlockedTypes?.split(",")?.toSet() ?: emptySet()
        if (types.isNotEmpty()) {
            unlockedTypes.addAll(types)
        }
        val progressBinding = binding.progressBar
        progressBinding.statusText.text = getString(R.string.diy_save_theme_progress_text)
        // The progress overlay starts hidden; showContent hides it again.
        progressBinding.root.hide()

        if (customTheme != null) {
            realBinding?.keyboardView?.let { keyboardView ->
                keyboardView.setType(1)
                val backgroundUnlocked = unlockedTypes.contains("0")
                keyBorderUnlocked = unlockedTypes.contains("1")
                val effectUnlocked = unlockedTypes.contains("2")
                val chatBackgroundUnlocked = unlockedTypes.contains("3")

                keyboardView.setKbBackground(
                    if (backgroundUnlocked) {
                        // An unlocked background prefers the adjusted bitmap and falls back to the
                        // plain image when that is null; a locked one always gets the default
                        // image.
                        torraZo?.adjustImageBitmap ?: torraZo?.imageBitmap
                    } else {
                        torraZo?.defaultImageBitmap
                    }
                )

                // Opaque white for key labels and icons, translucent white for secondary labels
                val keyColor = ColorUtil.withAlpha(255, -1)
                for (view in keyboardView.keyTextViews) {
                    view.setTextColor(keyColor)
                }
                for (view in keyboardView.functionTextViews) {
                    view.setTextColor(keyColor)
                }
                for (view in keyboardView.iconViews) {
                    // Each icon is redrawn from the resource id stored under its view id, tinted
                    // with keyColor.
                    view.setImageBitmap(
                        ColorUtil.tintBitmap(keyboardView.resources, keyboardView.iconResIds.get(view.id), keyColor)
                    )
                }
                // Alpha 102 of 255 is about 40% opacity.
                val hintColor = ColorUtil.withAlpha(102, -1)
                for (view in keyboardView.hintTextViews) {
                    view.setTextColor(hintColor)
                }
                for (view in keyboardView.secondaryTextViews) {
                    view.setTextColor(hintColor)
                }
                // Only key label views get the default typeface; function, hint and secondary
                // labels keep theirs.
                val typeface = Typeface.DEFAULT
                for (view in keyboardView.keyTextViews) {
                    view.typeface = typeface
                }
            }
        }

        val spec = TorraZoTracker.createBaseSpec()
        // The current TorraZoTracker count is sent as a string extra alongside the unlock types.
        spec.putExtra("unlock_list", "ad").putExtra("cnt", TorraZoTracker.counter.toString())
        // The unlocked codes and titleLabelForSave are passed with spec after the base extras are
        // set.
        TorraZoTracker.withSelectedExtras(spec, unlockedTypes, TorraZoTracker::titleLabelForSave)
    }

    override fun initObservers() {

        // Each of the four buttons gets a separate listener instance built with this activity and
        // 2.
        binding.ivBack.setOnClickListener(m_2(this, 2))
        binding.btnBack.setOnClickListener(m_2(this, 2))
        binding.btnSaveNow.setOnClickListener(m_2(this, 2))
        binding.btnAction.setOnClickListener(m_2(this, 2))

        viewModel.themeLiveData.observe(this, ThemeObserver(this))
        viewModel.typesLiveData.observe(this, TypeObserver(this))
        viewModel.effectLiveData.observe(this, EffectObserver(this))
        // UnlockObserver is passed as an object itself, while the other observers are built with
        // this activity.
        viewModel.unlockLiveData.observe(this, UnlockObserver)
        viewModel.saveLiveData.observe(this, SaveObserver(this))

        // System back takes the same path as the back buttons, so it can also send the finish
        // broadcast.
        onBackPressedDispatcher.addCallback {
            closeWithResult(true)
        }
    }

    /**
     * Always finishes; it broadcasts only when resultOk is true and unlockLiveData already holds a
     * value, so a false argument never broadcasts.
     */
    fun closeWithResult(resultOk: Boolean) {
        // != null 说明已经解锁完成，发送完成广播。否则不发送广播
        if (resultOk && viewModel.unlockLiveData.value != null) {
            val intent = Intent("action_finish_diy_event")
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        }
        finish()
    }

    /**
     * Switches the screen to its finished state: the window is set up again, the progress overlay
     * and action button are hidden, and the back group is shown.
     */
    fun showContent() {
        ThemeUtils.setupWindow(this)
        realBinding?.run {
            progressBar.root.hide()
            btnAction.hide()
            llBackGroup.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on every return to the foreground, so key styling is reapplied and ads are requested
     * again each time.
     */
    override fun onResume() {
        super.onResume()

        if (keyBorderUnlocked) {
            val keyboardView = binding.keyboardView
            // keyBorderUnlocked can only become true while customTheme is non-null, so this let
            // runs whenever that branch is taken.
            customTheme?.let {
                keyboardView.setKeyBorderStyle(it)
            }
        } else {
            // customTheme may be null here when nothing was cached.
            binding.keyboardView.setDefaultButtonStyle(customTheme)
        }

        // The native ad is placed in the container first, and a fresh load is then requested for
        // later use.
        DetailNativeAd.showIn(binding.adContainer, this)
        DetailNativeAd.load(this)
        UnlockRewardedAd.load(this)
        UnlockNativeAdCopy.load(this)
        ApplyEnterInterstitial.load(this)
        ApplyExitInterstitial.load(this)
    }

    private val clickListener = View.OnClickListener { v: View? ->
        if (v?.id == R.id.ivBack || v?.id == R.id.btnBack) {
            closeWithResult(true)
        } else {
            ThemeUtils.setupWindow(this@DiyPartSaveActivity)
            viewModel.postThemeValue(torraZo)
        }
    }

    companion object {
        /**
         * Exposes the companion object to Java callers as a static field.
         */
        @JvmField val companion: Companion = this
    }

}
