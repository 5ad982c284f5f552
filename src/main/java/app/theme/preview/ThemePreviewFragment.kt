/*
 * Shows a live keyboard preview for a custom theme being edited, with one editing panel chosen by
 * the view model's revision: key border opacity, background blur or sound. The view model is
 * scoped to the activity, so the listeners created here write into the same CreateThemeViewModel
 * that the fragment reads. Observers on its LiveData push each change into the keyboard view.
 * updateLayoutVisibility runs once the observers are set up and again on every resume, to reapply
 * which panel is visible and the controls' values.
 */
package app.theme.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.analytics.events.KbUnlockNaEvent
import app.binding.DiyPreviewBinding
import app.diy.ads.SetNativeAd
import app.keyboard.MiscUtils
import app.util.viewmodel.factoryForFragment
import base.BaseBindingFragment
import com.ikeyboard.theme.cool.dark.girl.R
import com.quaberia.diy.theme.preview.KeyboardViewLayout
import com.quaberia.diy.theme.preview.layout.DiyBgBlurLayout
import com.quaberia.diy.theme.preview.layout.DiyButtonAlphaLayout
import com.quaberia.diy.theme.preview.layout.DiySoundLayout
import theme.create.CreateThemeViewModel

open class ThemePreviewFragment : BaseBindingFragment<DiyPreviewBinding>() {

    /**
     * This comes from the activity rather than this fragment, so it is the same instance that
     * BlurChangeListener and KeyBorderOpacityListener reach through this property.
     */
    val viewModel: CreateThemeViewModel by activityViewModels { factoryForFragment() }

    private val closeListener = ThemePreviewCloseListener

    /**
     * The layout is inflated without attaching, and each required child is checked in turn. id
     * always holds the ID of the lookup being tried, so the exception below names the first
     * missing view.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DiyPreviewBinding {
        val view = inflater.inflate(R.layout.fragment_diy_preview, container, false)
        var id = R.id.adContainer
        val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.adContainer)
        if (adContainer != null) {
            id = R.id.diyAlphaLayout
            val diyAlphaLayout = ViewBindings.findChildViewById<DiyButtonAlphaLayout>(view, R.id.diyAlphaLayout)
            if (diyAlphaLayout != null) {
                id = R.id.diyBlurLayout
                val diyBlurLayout = ViewBindings.findChildViewById<DiyBgBlurLayout>(view, R.id.diyBlurLayout)
                if (diyBlurLayout != null) {
                    id = R.id.diySoundLayout
                    val diySoundLayout = ViewBindings.findChildViewById<DiySoundLayout>(view, R.id.diySoundLayout)
                    if (diySoundLayout != null) {
                        id = R.id.flKbControl
                        val flKbControl = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flKbControl)
                        if (flKbControl != null) {
                            id = R.id.ivClose
                            val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivClose)
                            if (ivClose != null) {
                                id = R.id.kbLayout
                                val kbLayout = ViewBindings.findChildViewById<KeyboardViewLayout>(view, R.id.kbLayout)
                                if (kbLayout != null) {
                                    // The cast assumes the layout's root is a ConstraintLayout;
                                    // any other root type fails here with a ClassCastException.
                                    val root = view as ConstraintLayout
                                    return DiyPreviewBinding(
                                        root, adContainer, diyAlphaLayout, diyBlurLayout,
                                        diySoundLayout, flKbControl, ivClose, kbLayout
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        KbUnlockNaEvent.load(requireActivity())
        // Posting defers the refresh to a later turn of the view's message queue, so it runs after
        // onResume returns rather than during it.
        binding.keyboardView.post {
            updateLayoutVisibility()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initObservers() {
        val customTheme = viewModel.customTheme
        // The effect is seeded once here; the dialogData observer below keeps it in step with
        // later changes.
        binding.keyboardView.currentButtonEffect = customTheme.buttonEffect
        binding.imageView.setOnClickListener {
            requireActivity().finish()
        }
        binding.frameOverlay.setOnClickListener(closeListener)
        viewModel.bitmap.observe(viewLifecycleOwner) {
            binding.keyboardView.setKbBackground(it)
        }
        // Each flag change redraws the key borders and moves the opacity control to the theme's
        // stored value, so the control stays consistent with the preview.
        viewModel.flagData.observe(viewLifecycleOwner) {
            binding.keyboardView.setKeyBorderStyle(customTheme)
            binding.buttonAlphaLayout.setAlphaValue(customTheme.keyBorderOpacity)
        }
        viewModel.enabledLiveData.observe(viewLifecycleOwner) {
            binding.keyboardView.setKbTextColor(viewModel.customTheme)
        }
        viewModel.progressLiveData.observe(viewLifecycleOwner) {
            binding.keyboardView.setKeyBorderStyle(viewModel.customTheme)
        }
        viewModel.dialogData.observe(viewLifecycleOwner) {
            val buttonEffect = viewModel.customTheme.buttonEffect
            binding.keyboardView.apply {
                currentButtonEffect = buttonEffect
                // An effect whose effectId is 0 only updates the view's current effect and starts
                // no frames. A null effect falls through and still schedules frames.
                if (buttonEffect != null && buttonEffect.effectId == 0) { //无动画
                    return@apply
                }
                if (this.binding.root.visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
                // The counter restarts from frame 0, and every pending handler message is cleared
                // before message 0 is queued with a 200 ms delay. Repeated triggers therefore
                // restart one sequence instead of stacking several.
                frameCounter = 0
                effectHandler.removeCallbacksAndMessages(null)
                effectHandler.sendEmptyMessageDelayed(0, 200L)
            }
        }
        // Panel visibility is applied right away here; onResume applies it again later through a
        // post.
        updateLayoutVisibility()
    }

    override fun initViews() {
        val customTheme = viewModel.customTheme
        binding.bgBlurLayout.let {
            // The blur panel gets its listener and its starting value, but its seek bar is set up
            // not shown.
            it.blurSeekBarListener = BlurChangeListener(this)
            it.blur = customTheme.blur
            it.showSeekBar(false)
        }
        binding.buttonAlphaLayout.let {
            it.showSeekBar(customTheme.keyBorderOpacity, KeyBorderOpacityListener(this))
        }
    }

    fun updateLayoutVisibility() {
        SetNativeAd.show(binding.frameContainer, requireActivity())
        // Revisions 1 and 3 show one panel each, and revision 2 hides all three. Any other value,
        // such as 0, falls to the blur panel.
        when (viewModel.revision) {
            1 -> {
                MiscUtils.show(binding.buttonAlphaLayout)
                MiscUtils.hide(binding.bgBlurLayout)
                MiscUtils.hide(binding.soundLayout)
            }

            2 -> {
                MiscUtils.hide(binding.bgBlurLayout)
                MiscUtils.hide(binding.buttonAlphaLayout)
                MiscUtils.hide(binding.soundLayout)
            }

            3 -> {
                MiscUtils.show(binding.soundLayout)
                MiscUtils.hide(binding.bgBlurLayout)
                MiscUtils.hide(binding.buttonAlphaLayout)
            }

            else -> {
                MiscUtils.show(binding.bgBlurLayout)
                MiscUtils.hide(binding.buttonAlphaLayout)
                MiscUtils.hide(binding.soundLayout)
            }
        }
        val customTheme = viewModel.customTheme
        // Values are pushed to every control whether or not its panel is visible. A hidden panel
        // therefore already holds the theme's current values when another revision shows it.
        binding.bgBlurLayout.setBlur(customTheme.blur)
        binding.buttonAlphaLayout.setAlphaValue(customTheme.keyBorderOpacity)
        binding.keyboardView.setKeyBorderStyle(viewModel.customTheme)
    }

    companion object
}
