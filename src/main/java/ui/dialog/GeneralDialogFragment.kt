/*
 * Shows a centered dialog with a title, a message and two buttons, set up through a shared Builder
 * that writes into a companion Bundle and static click callbacks. build() copies that Bundle into
 * a new fragment's arguments, onCreate takes the static callbacks, onViewCreated applies the
 * arguments to the four labels and wires the buttons, and onDestroy releases the callbacks. As
 * both the settings and the callbacks live in the companion, a builder chain should end in build()
 * and the dialog should reach onViewCreated before the next chain starts; otherwise one dialog may
 * pick up another's callbacks, or clearing args may wipe the next chain's settings.
 */
package ui.dialog

import com.applovin.impl.adview.activity.b.h_2
import com.applovin.impl.mediation.debugger.ui.a.m_2
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import base.BaseBindingDialogFragment
import app.binding.FourLabelBinding
import com.ikeyboard.theme.cool.dark.girl.R
import com.ikeyboard.theme.cool.dark.girl.R.id as ViewIds
import extensions.hide
import extensions.show
import screen.ScreenSize

class GeneralDialogFragment : BaseBindingDialogFragment<FourLabelBinding>() {
    companion object {
        /**
         * Static so the builder can set it before any fragment exists; each dialog copies it in
         * onCreate.
         */
        @JvmField var positiveClick: (() -> Boolean)? = null
        @JvmField var negativeClick: (() -> Boolean)? = null
        /**
         * One shared builder; since every setter writes to the companion, separate Builder
         * instances share the same state too.
         */
        @JvmField val builder = Builder()
        /**
         * build() gives every dialog a copy of this Bundle as its arguments. It is emptied after
         * being read in onViewCreated, so a new builder chain starts with no settings.
         */
        val args = Bundle()
    }

    class Builder() {
        /**
         * Copying keeps this dialog's arguments fixed even after args is later cleared or changed.
         */
        fun build(): GeneralDialogFragment {
            return GeneralDialogFragment().also {
                it.arguments = Bundle(args)
            }
        }

        /**
         * Null or empty content leaves the layout's own message text in place.
         */
        fun content(charSequence: CharSequence?) = apply {
            args.putCharSequence("content", charSequence)
        }

        /**
         * Null or empty text makes the negative button invisible.
         */
        fun negative(charSequence: CharSequence?) = apply {
            args.putCharSequence("negative", charSequence)
        }

        fun positive(charSequence: CharSequence?) = apply {
            args.putCharSequence("positive", charSequence)
        }

        /**
         * Takes a color resource id, resolved with ContextCompat.getColor when the view is set up.
         */
        fun positiveColor(@ColorRes resId: Int) = apply {
            args.putInt("positiveColor", resId)
        }

        fun positiveClick(callback: () -> Boolean) = apply {
            positiveClick = callback
        }

        fun negativeClick(callback: () -> Boolean) = apply{
            negativeClick = callback
        }
    }

    /**
     * Asks for no title before inflating; the root ConstraintLayout is passed to the binding
     * twice, as its root and as its content view.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FourLabelBinding {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_fragment_general, container, false)
        val root = view as ConstraintLayout
        // Look up each required view in turn; the first one missing is reported
        var missingId = ViewIds.tvNegative
        val labelOne = ViewBindings.findChildViewById<AppCompatTextView>(view, ViewIds.tvNegative)
        if (labelOne != null) {
            missingId = ViewIds.tvPositive
            val labelTwo = ViewBindings.findChildViewById<AppCompatTextView>(view, ViewIds.tvPositive)
            if (labelTwo != null) {
                missingId = ViewIds.tvText
                val labelThree = ViewBindings.findChildViewById<AppCompatTextView>(view, ViewIds.tvText)
                if (labelThree != null) {
                    missingId = ViewIds.tvTitle
                    val labelFour = ViewBindings.findChildViewById<AppCompatTextView>(view, ViewIds.tvTitle)
                    if (labelFour != null) {
                        return FourLabelBinding(root, root, labelOne, labelTwo, labelThree, labelFour)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Per-instance copies of the static callbacks, compared by identity in onDestroy.
     */
    private var ownPositiveClick: (() -> Boolean)? = null
    private var ownNegativeClick: (() -> Boolean)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ownPositiveClick = positiveClick
        ownNegativeClick = negativeClick
        // setStyle only takes effect before the dialog is created, which running in onCreate
        // ensures.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callbacks are cleared, unless a newer dialog set them, so that one dialog's handlers
        // never fire from the next dialog built.
        if (positiveClick === ownPositiveClick) positiveClick = null
        if (negativeClick === ownNegativeClick) negativeClick = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Taps outside do not close the dialog, but the back button does.
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(true)
        }
        val window = dialog?.window ?: return
        val attribute = window.attributes
        attribute.dimAmount = 0.5f
        val margin = resources.getDimensionPixelSize(R.dimen.general_dialog_margin_space_size)
        // Screen width minus the margin on both sides: a 1080 px screen with a 24 px margin gives
        // 1080 - 48 = 1032 px.
        attribute.width = ScreenSize.width - margin * 2
        attribute.height = WindowManager.LayoutParams.WRAP_CONTENT
        attribute.gravity = Gravity.CENTER
        window.attributes = attribute
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        arguments?.let {
            // -1 marks an unset resource, color or size, so each style is applied only when its
            // key holds some other value.
            val backgroundSrc = it.getInt("generalSrcId", -1)
            if (backgroundSrc != -1) {
                binding.content.setBackgroundResource(backgroundSrc)
            }
            val titleText = it.getCharSequence("title_text", "")
            // An empty or missing title hides the title label entirely instead of leaving a blank
            // line.
            if (titleText.isEmpty()) {
                binding.labelFour.text = ""
                binding.labelFour.hide()
            } else {
                binding.labelFour.show()
                val titleColor = it.getInt("title_color", -1)
                val titleSize = it.getInt("title_size", -1)
                binding.labelFour.apply {
                    text = titleText
                    if (titleColor != -1) {
                        setTextColor(ContextCompat.getColor(context, titleColor))
                    }
                    if (titleSize != -1) {
                        // The textSize setter takes scaled pixels, so a stored size of 16 shows as
                        // 16sp.
                        textSize = titleSize.toFloat()
                    }
                }
            }

            val contentColor = it.getInt("contentColor", -1)
            val contentText = it.getCharSequence("content", "")
            val contentSize = it.getInt("contentSize", -1)
            binding.labelThree.apply {
                // Empty content keeps the layout's default text rather than blanking the message.
                if (contentText.isNotEmpty()) {
                    text = contentText
                }
                if (contentColor != -1) {
                    setTextColor(ContextCompat.getColor(context, contentColor))
                }
                if (contentSize != -1) {
                    textSize = contentSize.toFloat()
                }
            }

            val negativeText = it.getCharSequence("negative", "")
            val negativeBackground = it.getInt("negativeBgResId", -1)
            val negativeColor = it.getInt("negativeColor", -1)
            val negativeSize = it.getInt("negativeSize", -1)
            binding.labelOne.apply {
                // INVISIBLE keeps the button's space in the layout, so the positive button stays
                // in place when the negative one has no text.
                if (negativeText.isNullOrEmpty()) {
                    visibility = View.INVISIBLE
                } else {
                    text = negativeText
                    if (negativeColor != -1) {
                        setTextColor(ContextCompat.getColor(context, negativeColor))
                    }

                    if (negativeSize != -1) {
                        textSize = negativeSize.toFloat()
                    }

                    if (negativeBackground != -1) {
                        setBackgroundResource(negativeBackground)
                    }
                }
            }

            val positiveText = it.getCharSequence("positive", "")
            val positiveBackground = it.getInt("positiveBgResId", -1)
            val positiveColor = it.getInt("positiveColor", -1)
            val positiveSize = it.getInt("positiveSize", -1)
            binding.labelTwo.apply {
                // Unlike the negative button, an empty positive text keeps the button visible with
                // its layout text.
                if (positiveText.isNotEmpty()) {
                    text = positiveText
                }
                if (positiveColor != -1) {
                    setTextColor(ContextCompat.getColor(context, positiveColor))
                }
                if (positiveSize != -1) {
                    textSize = positiveSize.toFloat()
                }
                if (positiveBackground != -1) {
                    setBackgroundResource(positiveBackground)
                }
            }
            // The fragment's arguments are a copy, so clearing the shared Bundle leaves them
            // intact while the next builder chain starts empty.
            args.clear()
        }
        // The dialog is dismissed only when its callback is set and returns true.
        binding.labelOne.setOnClickListener(h_2(this, 10))

        binding.labelTwo.setOnClickListener(m_2(this, 6))
    }
}
