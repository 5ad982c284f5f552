/*
 * Presents a bottom-sheet checklist of two keyboard setup steps and reports which step the user
 * acted on. The current step arrives in the fragment arguments. initObservers stores it in
 * setupValue and calls updateStepState, which styles each step row as finished, selected or
 * pending. The step methods set resultCode, and onDestroyView posts resultCode as a fragment
 * result under REQUEST_CODE_SETUP, so callers receive whatever it holds when the view goes away.
 * That is an empty string if nothing was chosen. onViewCreated stretches the sheet to the full
 * display height.
 */
package app.setup

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBindings
import app.analytics.events.KbSetupNaEvent
import base.BaseSheetFragment
import app.binding.FragmentBottomSetupBinding
import com.applovin.impl.adview.activity.b.h_2
import com.applovin.impl.mediation.debugger.ui.a.m_2
import app.keyboard.MiscUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ikeyboard.theme.cool.dark.girl.R

class BottomSetupDialog : BaseSheetFragment<FragmentBottomSetupBinding>() {
    /**
     * Current step. 2 and 3 have their own layouts in updateStepState, and every other value is
     * drawn like 1. It stays 1 when no arguments are set.
     */
    @JvmField var setupValue: Int = 1
    /**
     * Assigned in onAttach when the host activity implements SetupCallback. It is notified once at
     * the end of each initObservers.
     */
    var listener: SetupCallback? = null
    /**
     * Sent to callers from onDestroyView. It stays empty unless a step method assigns it first.
     */
    @JvmField var resultCode: String = ""

    /**
     * Builds the binding by hand, looking up each child in a fixed order. missingId is updated
     * before each lookup, so the exception names the first view not found. For example, if
     * adContainer and blocking are found but contentLayout is not, missingId is contentLayout when
     * the nested ifs fall through.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBottomSetupBinding {
        val view = inflater.inflate(R.layout.fragment_bottom_setup, container, false)
        // Tracks the id of the view being looked up, reported if it is missing
        var missingId = R.id.adContainer
        val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.adContainer)
        if (adContainer != null) {
            missingId = androidx.core.R.id.blocking
            val blocking = ViewBindings.findChildViewById<View>(view, androidx.core.R.id.blocking)
            if (blocking != null) {
                missingId = R.id.contentLayout
                // contentLayout is only checked for presence and is not stored in the binding.
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.contentLayout) != null) {
                    missingId = R.id.ivStep1Finish
                    val ivStep1Finish =
                        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivStep1Finish)
                    if (ivStep1Finish != null) {
                        missingId = R.id.ivStep2Finish
                        val ivStep2Finish =
                            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivStep2Finish)
                        if (ivStep2Finish != null) {
                            missingId = R.id.llStep1
                            val llStep1 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llStep1)
                            if (llStep1 != null) {
                                missingId = R.id.llStep2
                                val llStep2 =
                                    ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.llStep2)
                                if (llStep2 != null) {
                                    missingId = R.id.step1
                                    val step1 =
                                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.step1)
                                    if (step1 != null) {
                                        missingId = R.id.step2
                                        val step2 =
                                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.step2)
                                        if (step2 != null) {
                                            missingId = R.id.touchView
                                            val touchView =
                                                ViewBindings.findChildViewById<View>(view, R.id.touchView)
                                            if (touchView != null) {
                                                missingId = R.id.tvThemeName
                                                val tvThemeName =
                                                    ViewBindings.findChildViewById<AppCompatTextView>(
                                                        view,
                                                        R.id.tvThemeName
                                                    )
                                                if (tvThemeName != null) {
                                                    // The inflated root must be a ConstraintLayout, or
                                                    // this cast throws ClassCastException.
                                                    return FragmentBottomSetupBinding(
                                                        view as ConstraintLayout,
                                                        adContainer,
                                                        blocking,
                                                        ivStep1Finish,
                                                        ivStep2Finish,
                                                        llStep1,
                                                        llStep2,
                                                        step1,
                                                        step2,
                                                        touchView,
                                                        tvThemeName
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
        // Reached only when some lookup above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        KbSetupNaEvent.showIn(binding.adContainer, requireActivity())
        binding.llStep1.setOnClickListener(m_2(this, 8))
        binding.llStep2.setOnClickListener(h_2(this, 12))
    }

    override fun initObservers() {
        val args = arguments
        if (args != null) {
            // A missing key falls back to step 1. With no arguments at all, setupValue keeps its
            // current value.
            setupValue = args.getInt(KEY_SETUP_VALUE, 1)
            args.getString(KEY_THEME_NAME, "")
        }
        // The title is formatted from the ime_name string resource.
        binding.tvThemeName.text = getString(R.string.kb_setup_title_theme_name, getString(R.string.ime_name))
        // Dismissing here leaves resultCode untouched, so the result posted on destroy is its
        // prior value, empty by default.
        binding.blocking.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // This must follow the argument read so the rows match the passed step.
        updateStepState(setupValue)
        listener?.onStepRefresh()
    }

    private fun openStep1() {
        // Only when step 1 is current does this call enableInput and record result_step1, and the
        // dialog stays open. Otherwise it records setup_close and dismisses.
        if (setupValue == 1) {
            UniKeyboard.enableInput(requireActivity())
            resultCode = SETUP_TYPE_STEP1_TEXT
        } else {
            resultCode = SETUP_TYPE_CLOSE_TEXT
            dismissAllowingStateLoss()
        }


    }

    /**
     * Always dismisses. result_step2 is reported only when step 2 is the current one.
     */
    private fun openStep2() {
        if (setupValue == 2) {
            // requireActivity runs before the dismissal below, while the fragment is still
            // attached.
            UniKeyboard.switchInput(requireActivity())
            resultCode = SETUP_TYPE_STEP2_TEXT
        } else {
            resultCode = SETUP_TYPE_CLOSE_TEXT
        }

        dismissAllowingStateLoss()
    }

    /**
     * Makes a row actionable: the selected label formatted with stepIndex, the select background,
     * and clickable and focusable flags. It leaves the text color and the finish icon alone, so
     * callers hide the icon themselves.
     */
    fun setSelectedStep(
        llStep: ViewGroup,
        tvStep: AppCompatTextView,
        stepIndex: Int
    ) {
        tvStep.text = getString(
            R.string.kb_setup_start_text_select,
            stepIndex
        )
        llStep.setBackgroundResource(R.drawable.bg_keyboard_step_select)
        llStep.isClickable = true
        llStep.isFocusable = true
    }

    /**
     * Locks a row as done: finish label and color, finish background, and no clicks or focus, so
     * it can't be tapped again. The check icon is made visible.
     */
    fun setFinishedStep(
        llStep: ViewGroup,
        tvStep: AppCompatTextView,
        ivFinish: AppCompatImageView,
        stepIndex: Int
    ) {
        tvStep.text = getString(
            R.string.kb_setup_start_text_finish,
            stepIndex
        )
        tvStep.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.bg_kb_setup_finish_text_color
            )
        )
        llStep.setBackgroundResource(R.drawable.bg_keyboard_step_finish)
        llStep.isClickable = false
        llStep.isFocusable = false
        ivFinish.visibility = View.VISIBLE
    }

    /**
     * Stores step and restyles both rows. With 3 both rows are finished. With 2, step 1 is
     * finished and step 2 is selected with its icon hidden. Any other value, such as 1 or 0,
     * selects step 1, hides both icons and shows step 2 in the non-clickable enable style. This is
     * also reached from SetupDialogManager.updateStep while the dialog is showing.
     */
    fun updateStepState(step: Int) {
        setupValue = step

        when (step) {
            3 -> {
                setFinishedStep(
                    binding.llStep1,
                    binding.step1,
                    binding.ivStep1Finish,
                    1
                )
                setFinishedStep(
                    binding.llStep2,
                    binding.step2,
                    binding.ivStep2Finish,
                    2
                )
            }

            2 -> {
                setFinishedStep(
                    binding.llStep1,
                    binding.step1,
                    binding.ivStep1Finish,
                    1
                )
                setSelectedStep(
                    binding.llStep2,
                    binding.step2,
                    2
                )
                MiscUtils.hide(binding.ivStep2Finish)
            }

            else -> {
                setSelectedStep(
                    binding.llStep1,
                    binding.step1,
                    1
                )
                MiscUtils.hide(binding.ivStep1Finish)
                binding.step2.text = getString(
                    R.string.kb_setup_start_text_enable,
                    2
                )
                binding.llStep2.setBackgroundResource(R.drawable.bg_keyboard_step_enable)
                binding.llStep2.isClickable = false
                binding.llStep2.isFocusable = false
                MiscUtils.hide(binding.ivStep2Finish)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the activity does not implement SetupCallback, listener keeps whatever was set on the
        // public field.
        if (activity is SetupCallback) {
            listener = activity as? SetupCallback
        }
    }

    override fun onDestroyView() {
        // Runs on every view destruction, before super, posting a one-entry bundle keyed by
        // RESULT_CODE_SETUP.
        setFragmentResult(
            REQUEST_CODE_SETUP, Bundle(1).apply {
                putString(RESULT_CODE_SETUP, resultCode)
            }
        )
        super.onDestroyView()
    }

    companion object {
        /** The companion under the name the Java dispatch classes read. */
        @JvmField val companion: Companion = this

        /**
         * Argument keys, also used by SetupDialogManager to pass the step and theme name to all
         * three dialog kinds.
         */
        const val KEY_SETUP_VALUE = "key_setup_value"
        const val KEY_THEME_NAME = "key_theme_name"
        /**
         * Values posted as resultCode: step 1 chosen, step 2 chosen, or closed without acting on
         * the current step.
         */
        const val SETUP_TYPE_STEP1_TEXT = "result_step1"
        const val SETUP_TYPE_STEP2_TEXT = "result_step2"
        const val SETUP_TYPE_CLOSE_TEXT = "setup_close"
        const val REQUEST_CODE_SETUP = "request_code_setup"
        const val RESULT_CODE_SETUP = "result_code_setup"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it applies before the dialog is created.
        this.setStyle(
            DialogFragment.STYLE_NO_FRAME,
            R.style.TransparentBottomDialog
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // This assumes the parent is the sheet container with a BottomSheetBehavior. If it
            // isn't, from() throws, the catch swallows it and the sheet keeps its default size and
            // background.
            val bottomSheet = view.parent as View
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // This is the full display height from system resources, so the peek height opens the
            // sheet fully.
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            behavior.setPeekHeight(screenHeight)

            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = layoutParams

            (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        } catch (e: Exception) {
        }
    }
}
