/*
 * Shows a frameless full-screen dialog that tracks a two-step keyboard setup. It builds its own
 * view binding, then draws both step rows, the progress bar and the center image for the current
 * step. The step number comes from the arguments and is drawn by updateStep, which the host may
 * also call later. If the host activity implements SetupCallback, it is told to refresh once the
 * rows are drawn. When the view is torn down, whatever resultCode holds at that moment is
 * published as a fragment result, so anything that sets it must run before the dialog's view is
 * destroyed.
 */
package app.setup

import android.content.Context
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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.analytics.events.KbSetupNabEvent
import base.BindingDialogFragment as BaseFragment
import app.binding.FragmentBottomSetup2Binding
import app.ui.click.ClickHandler
import com.applovin.impl.a.a.b.a.d_2
import com.applovin.impl.adview.activity.b.h_2
import com.applovin.impl.mediation.debugger.ui.a.m_2
import extensions.hide
import com.ikeyboard.theme.cool.dark.girl.R

class BottomSetupFragment : BaseFragment() {

    companion object {}

    private var listener: SetupCallback? = null
    /**
     * Read only in onDestroyView; if nothing assigns it first, the initial value is what gets
     * sent.
     */
    @JvmField var resultCode = ""
    /**
     * Holds the last value passed to updateStep; 1 is both the default and the fallback when the
     * arguments lack key_setup_value.
     */
    @JvmField var setupStep: Int = 1

    /**
     * The double-bang throws whenever the base binding is null, such as before createBinding has
     * returned.
     */
    private val setupBinding: FragmentBottomSetup2Binding
        get() = binding!! as FragmentBottomSetup2Binding

    /**
     * The binding is returned from inside run only when every lookup succeeds; any return@run
     * leaves the block and falls through to the throw below. contentLayout, ivEnd and ivStart must
     * exist but are not kept in the binding.
     */
    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_bottom_setup2, container, false)
        // Each required child view is looked up in turn; the first missing one is reported by its resource name
        var id = R.id.adContainer
        run {
            val adContainer = ViewBindings.findChildViewById<CardView>(view, R.id.adContainer) ?: return@run
            id = R.id.blockingBottom
            val blockingBottom = ViewBindings.findChildViewById<View>(view, R.id.blockingBottom) ?: return@run
            id = R.id.blockingEnd
            val blockingEnd = ViewBindings.findChildViewById<View>(view, R.id.blockingEnd) ?: return@run
            id = R.id.blockingStart
            val blockingStart = ViewBindings.findChildViewById<View>(view, R.id.blockingStart) ?: return@run
            id = R.id.blockingTop
            val blockingTop = ViewBindings.findChildViewById<View>(view, R.id.blockingTop) ?: return@run
            id = R.id.contentLayout
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.contentLayout) ?: return@run
            id = R.id.ivCenter
            val ivCenter = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivCenter) ?: return@run
            id = R.id.ivClose
            val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivClose) ?: return@run
            id = R.id.ivEnd
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivEnd) ?: return@run
            id = R.id.ivStart
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivStart) ?: return@run
            id = R.id.ivStep1Finish
            val ivStep1Finish = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivStep1Finish) ?: return@run
            id = R.id.ivStep2Finish
            val ivStep2Finish = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivStep2Finish) ?: return@run
            id = R.id.llStep1
            val llStep1 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llStep1) ?: return@run
            id = R.id.llStep2
            val llStep2 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.llStep2) ?: return@run
            id = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar) ?: return@run
            id = R.id.step1
            val step1 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.step1) ?: return@run
            id = R.id.step2
            val step2 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.step2) ?: return@run
            id = R.id.tvThemeName
            val tvThemeName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvThemeName) ?: return@run
            // This cast requires the layout's top element to be a ConstraintLayout; otherwise a
            // ClassCastException is raised instead of the missing-view error.
            return FragmentBottomSetup2Binding(
                view as ConstraintLayout, adContainer,
                blockingBottom, blockingEnd, blockingStart, blockingTop, ivCenter,
                ivClose, ivStep1Finish, ivStep2Finish, llStep1, llStep2,
                progressBar, step1, step2, tvThemeName
            )
        }
        // For example, if ivClose is absent, id still holds R.id.ivClose here, and its full
        // resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        KbSetupNabEvent.showIn(setupBinding.adContainer, requireActivity())
        // The current step's row records its result code and closes; the setup screen runs the step.
        setupBinding.llStep1.setOnClickListener(m_2(this, 7))
        setupBinding.llStep2.setOnClickListener(h_2(this, 11))
    }

    /**
     * Arguments are read before updateStep so the first drawing uses the requested step; with no
     * arguments, setupStep keeps its current value.
     */
    override fun initObservers() {
        arguments?.let {
            setupStep = it.getInt("key_setup_value", 1)
            val themeName = it.getString("key_theme_name", "")
        }

        setupBinding.tvThemeName.setText(getString(R.string.kb_setup1_title_theme_name, getString(R.string.ime_name)))

        // All four blocking views get the same handler type and argument, so a tap on any of them
        // is handled alike.
        setupBinding.blockingTop.setOnClickListener(ClickHandler(this, 8))
        setupBinding.blockingBottom.setOnClickListener(ClickHandler(this, 8))
        setupBinding.blockingStart.setOnClickListener(ClickHandler(this, 8))
        setupBinding.blockingEnd.setOnClickListener(ClickHandler(this, 8))
        setupBinding.ivClose.setOnClickListener(d_2(this, 9))

        updateStep(setupStep)
        // Runs after updateStep so the host sees the rows already drawn for the current step.
        listener?.onStepRefresh()
    }

    /**
     * Puts a row in its done state: finish text, color and background, the check image shown, and
     * the row no longer clickable or focusable so its listener cannot fire again.
     */
    private fun markStepFinished(
        container: ViewGroup,
        textView: AppCompatTextView,
        imFinish: AppCompatImageView,
        stepNumber: Int
    ) {
        textView.text = getString(R.string.kb_setup_start_text_finish, stepNumber)
        textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.bg_kb_setup_finish_text_color))
        container.setBackgroundResource(R.drawable.bg_keyboard_step_finish1)

        container.setClickable(false)
        container.setFocusable(false)

        imFinish.visibility = View.VISIBLE
    }

    /**
     * Makes a row the active, tappable one; unlike markStepFinished it leaves the check image and
     * text color alone, so callers hide the image themselves.
     */
    private fun markStepSelected(
        container: ViewGroup,
        textView: AppCompatTextView,
        stepNumber: Int
    ) {
        textView.setText(getString(R.string.kb_setup_start_text_select, stepNumber));
        container.setBackgroundResource(R.drawable.bg_keyboard_step_select);

        container.setClickable(true);
        container.setFocusable(true);
    }


    /**
     * Public so the host can redraw after a step completes. Every branch sets the text,
     * background, clickability and check image of both rows, plus progress and ivCenter; text
     * color, however, is changed only when a row is finished.
     */
    fun updateStep(step: Int) {
        setupStep = step

        // Any value other than 2 or 3, including 0 or a negative number, draws the first-step
        // state, while setupStep keeps the raw value.
        when (step) {
            2 -> {
                // Bước 1 đã xong -> done
                markStepFinished(
                    setupBinding.llStep1,
                    setupBinding.step1,
                    setupBinding.ivStep1Finish,
                    1
                )

                // Bước 2 select
                markStepSelected(setupBinding.llStep2, setupBinding.step2, 2)
                setupBinding.ivStep2Finish.hide()

                // Progress goes 8, 54, then 100 for steps 1, 2 and 3.
                setupBinding.progressBar.progress = 54
                setupBinding.ivCenter.isSelected = true
            }

            3 -> {
                // Cả 2 bước đã xong
                markStepFinished(
                    setupBinding.llStep1,
                    setupBinding.step1,
                    setupBinding.ivStep1Finish,
                    1
                )
                markStepFinished(
                    setupBinding.llStep2,
                    setupBinding.step2,
                    setupBinding.ivStep2Finish,
                    2
                )
                setupBinding.progressBar.progress = 100
                setupBinding.ivCenter.isSelected = true
            }

            else -> {
                // Bước 1 select
                markStepSelected(
                    setupBinding.llStep1,
                    setupBinding.step1,
                    1
                )
                setupBinding.ivStep1Finish.hide()

                // In step 1 the second row shows its enable text and background but cannot be
                // tapped or focused until a later step marks it selected.
                setupBinding.step2.text = getString(R.string.kb_setup_start_text_enable, 2);
                setupBinding.llStep2.setBackgroundResource(R.drawable.bg_keyboard_step_enable1);
                setupBinding.llStep2.setClickable(false);
                setupBinding.llStep2.setFocusable(false);
                setupBinding.ivStep2Finish.hide();

                setupBinding.progressBar.progress = 8
                // ivCenter is selected only in steps 2 and 3.
                setupBinding.ivCenter.isSelected = false
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // listener stays null when the host is not a SetupCallback, and the onStepRefresh call in
        // initObservers is then skipped.
        if (activity is SetupCallback) {
            listener = activity as? SetupCallback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the dialog has no frame and uses the
        // fullscreen transparent theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreenTransparentDialog)

    }

    override fun onDestroyView() {
        // Posted on every view teardown, not only when the user closes the dialog, and before
        // super so the result goes out first; listeners of request_code_setup read resultCode
        // under result_code_setup.
        val result = Bundle(1)
        result.putString("result_code_setup", resultCode)
        setFragmentResult("request_code_setup", result)
        super.onDestroyView();
    }


}
