/*
 * Shows a bottom sheet that tracks a two-step keyboard setup, with one row per step, check icons
 * and a progress bar. The step number comes from the arguments, and updateStep restyles the rows
 * and progress for it. Tapping the current step's row stores a result code and dismisses the
 * sheet. onDestroyView then sends that code, or an empty string, as a fragment result under the
 * request key. The host activity is told through SetupCallback only if it implements it.
 */
package app.setup

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ikeyboard.theme.cool.dark.girl.R
import app.analytics.events.KbSetupNabEvent
import base.BaseSheetFragment
import app.binding.ProgressCardBinding
import app.keyboard.MiscUtils

class SetupFragment : BaseSheetFragment<ProgressCardBinding>() {

    /**
     * Keys shared with callers: the first two are read from the arguments; the last two are the
     * fragment result's request key and bundle key.
     */
    companion object {
        const val BUNDLE_SETUP_VALUE = "key_setup_value"
        const val BUNDLE_THEME_NAME = "key_theme_name"
        const val BUNDLE_REQUEST_CODE_VALUE = "request_code_setup"
        const val BUNDLE_RESULT_CODE_VALUE = "result_code_setup"
    }

    /**
     * Starts at 1 and is replaced by the argument in initObservers; values other than 2 and 3 are
     * drawn as step 1.
     */
    private var setupStep = 1
    /**
     * Empty until a step row is tapped, so a dismissal any other way reports an empty result code.
     */
    private var resultCode = ""

    override fun initObservers() {
        // When arguments are null or lack the key, the step stays 1.
        getArguments()?.let { setupStep = it.getInt(BUNDLE_SETUP_VALUE, 1) }

        val name = arguments?.getString(BUNDLE_THEME_NAME, "")
        binding.captionText.text = getString(R.string.kb_setup1_title_theme_name, getString(R.string.ime_name))
        // The divider dismisses without setting resultCode, so the caller receives an empty
        // string.
        binding.divider.setOnClickListener { _ -> dismiss() }
        // The views are styled before the listener is notified.
        updateStep(setupStep)
        listener?.onStepRefresh()
    }

    /**
     * Marks a step as done: success text colour and background, check icon shown, and the row no
     * longer takes taps, so a finished step cannot be chosen again.
     */
    private fun setStepFinished(frame: ViewGroup, text: AppCompatTextView, view: AppCompatImageView, s: Int) {
        text.text = getString(R.string.kb_setup_start_text_finish, s)
        text.setTextColor(ContextCompat.getColor(requireActivity(), R.color.bg_kb_setup_finish_text_color))
        frame.setBackgroundResource(R.drawable.bg_keyboard_step_finish1)
        frame.setClickable(false)
        frame.setFocusable(false)
        view.visibility = View.VISIBLE
    }

    /**
     * The selected row is the only clickable state, and its click handler is set in initViews.
     */
    private fun setStepSelected(frame: ViewGroup, text: AppCompatTextView, s: Int) {
        text.text = getString(R.string.kb_setup_start_text_select, s)
        frame.setBackgroundResource(R.drawable.bg_keyboard_step_select)
        frame.setClickable(true)
        frame.setFocusable(true)
    }

    /**
     * Example: s = 2 finishes row 1, selects row 2 and sets the progress to 54; s = 3 finishes
     * both rows and sets it to 100; any other value, such as 1 or 0, gives the first-step layout
     * at 8.
     */
    fun updateStep(s: Int) {
        setupStep = s
        when (s) {
            2 -> {
                setStepFinished(binding.contentLayout, binding.titleText, binding.middleIcon, 1)
                setStepSelected(binding.actionsLayout, binding.subtitleText, 2)
                MiscUtils.hide(binding.rightIcon)
                // The progress values 8, 54 and 100 assume the progress bar's default maximum of
                // 100.
                binding.progressBar.setProgress(54)
                binding.leftIcon.setSelected(true)
            }
            3 -> {
                setStepFinished(binding.contentLayout, binding.titleText, binding.middleIcon, 1)
                setStepFinished(binding.actionsLayout, binding.subtitleText, binding.rightIcon, 2)
                binding.progressBar.setProgress(100)
                binding.leftIcon.setSelected(true)
            }
            else -> {
                setStepSelected(binding.contentLayout, binding.titleText, 1)
                MiscUtils.hide(binding.middleIcon)
                // In the first-step layout, row 2 shows its enable text and background but stays
                // non-clickable, so step 1 must be tapped first.
                binding.actionsLayout.let { frame ->
                    binding.subtitleText.text = getString(R.string.kb_setup_start_text_enable, 2)
                    frame.setBackgroundResource(R.drawable.bg_keyboard_step_enable1)
                    frame.setClickable(false)
                    frame.setFocusable(false)
                }
                MiscUtils.hide(binding.rightIcon)
                binding.progressBar.setProgress(8)
                binding.leftIcon.setSelected(false)
            }
        }
    }

    // Looks up every required child view; throws naming the first one that is missing.
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProgressCardBinding {
        val view = inflater.inflate(R.layout.fragment_bottom_setup1, container, false)
        // Each lookup first assigns id, so when a branch fails, id still holds the ID of the view
        // that was not found for the error below.
        var id = R.id.adContainer
        val card = ViewBindings.findChildViewById<CardView>(view, id)
        if (card != null) {
            id = androidx.core.R.id.blocking
            val divider = ViewBindings.findChildViewById<View>(view, id)
            if (divider != null) {
                id = R.id.contentLayout
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                    id = R.id.ivCenter
                    val leftIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (leftIcon != null) {
                        id = R.id.ivEnd
                        // ivEnd and ivStart are only checked for presence; they are not passed
                        // into the binding.
                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                            id = R.id.ivStart
                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                                id = R.id.ivStep1Finish
                                val middleIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                                if (middleIcon != null) {
                                    id = R.id.ivStep2Finish
                                    val rightIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                                    if (rightIcon != null) {
                                        id = R.id.llStep1
                                        val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                        if (contentLayout != null) {
                                            id = R.id.llStep2
                                            val actionsLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id)
                                            if (actionsLayout != null) {
                                                id = R.id.progress_bar
                                                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                                                if (progressBar != null) {
                                                    id = R.id.step1
                                                    val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                    if (titleText != null) {
                                                        id = R.id.step2
                                                        val subtitleText = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                        if (subtitleText != null) {
                                                            id = R.id.tvThemeName
                                                            val captionText = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                            if (captionText != null) {
                                                                // The cast assumes the inflated root is a
                                                                // ConstraintLayout; any other root throws
                                                                // ClassCastException.
                                                                return ProgressCardBinding(
                                                                    view as ConstraintLayout, card, divider,
                                                                    leftIcon, middleIcon, rightIcon, contentLayout,
                                                                    actionsLayout, progressBar, titleText,
                                                                    subtitleText, captionText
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
                    }
                }
            }
        }
        // getResourceName returns the fully qualified package:type/name form of the ID.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // The ad container card from the binding is passed to KbSetupNabEvent.showIn together with
        // the host activity.
        KbSetupNabEvent.showIn(binding.card, requireActivity())
        // The current step's row records its result code and closes; the setup screen runs the step.
        binding.contentLayout.setOnClickListener { v -> resultCode = RESULT_CODE_STEP_1; dismiss() }
        binding.actionsLayout.setOnClickListener { v -> resultCode = RESULT_CODE_STEP_2; dismiss() }
    }

    /**
     * This initializer runs when the fragment is constructed, before onAttach, so it does not undo
     * the assignment made there.
     */
    private var listener: SetupCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the activity does not implement SetupCallback, listener stays null and the refresh
        // call in initObservers is skipped.
        if (activity is SetupCallback) {
            listener = activity as? SetupCallback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME together with the transparent style drops the dialog's own frame, so only
        // the sheet's layout shows.
        setStyle(STYLE_NO_FRAME, R.style.TransparentBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // This expects the fragment view's parent to be the bottom-sheet container with a
            // BottomSheetBehavior attached; otherwise the cast or BottomSheetBehavior.from throws.
            val sheetContainer: View = view.getParent() as View
            val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(sheetContainer)
            // A peek height equal to the full screen height opens the sheet at its full size
            // rather than partly collapsed.
            behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels)
            val params = sheetContainer.getLayoutParams()
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            sheetContainer.setLayoutParams(params)
            (view.getParent() as View).setBackgroundColor(Color.TRANSPARENT)
        } catch (e: Exception) {
        }
    }

    override fun onDestroyView() {
        // The result is built from whatever resultCode holds when the view is destroyed.
        val result = Bundle(1)
        result.putString(BUNDLE_RESULT_CODE_VALUE, resultCode)
        // The result is posted before super.onDestroyView, while the fragment is still attached to
        // its FragmentManager, so the listener registered for the request key receives it.
        this.setFragmentResult(BUNDLE_REQUEST_CODE_VALUE, result)
        super.onDestroyView()
    }
}
