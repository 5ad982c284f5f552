/*
 * Shows a promotion dialog for one app, built from an AppContent and an exchange type passed in
 * the arguments bundle. newInstance stores the arguments and createBinding inflates the layout and
 * checks each required view. initViews then fills the title, picture and buttons and reports a
 * show event. The type also picks the window style in onCreate and decides whether onCreateDialog
 * attaches a key listener, so arguments must be set before the fragment is created.
 */
package app.exchange

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BindingDialogFragment
import bindings.AppExchangeDialogBinding
import fj.EventReporter
import app.event.params.EventTracker
import viewext.clicks
import app.ui.click.ClickHandler
import com.applovin.impl.a.a.b.a.d_2
import com.bumptech.glide.Glide
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.ui.dialog.appexchange.AppContent
import com.bralerix.ui.dialog.appexchange.AppExchangeApply
import com.bralerix.ui.dialog.appexchange.AppExchangeStay
import com.bralerix.ui.dialog.appexchange.AppExchangeType

class AppExchangeDialog : BindingDialogFragment() {

    companion object {
        /** The companion under the name the Java dispatch classes read. */
        @JvmField val companion: Companion = this

        /**
         * Arguments are the only way the data gets in, so a dialog made with the plain constructor
         * has null content and type and an empty enter type.
         */
        fun newInstance(data: AppContent, type: AppExchangeType, enterType: String) : AppExchangeDialog {
            val dialog = AppExchangeDialog()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            bundle.putParcelable("app_exchange_type", type)
            bundle.putString("enter_type", enterType)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Each value is read from arguments on first access and then cached, and is null when that
     * argument is absent.
     */
    val content by lazy {
        arguments?.getParcelable<AppContent>("data")
    }
    private val exchangeType by lazy {
        arguments?.getParcelable<AppExchangeType>("app_exchange_type")
    }
    private val enterType by lazy {
        arguments?.getString("enter_type") ?: ""
    }

    /**
     * Binds views by hand, moving missingId forward before each lookup so a failed check still
     * names that view. For example, a layout without tvGet throws with the tvGet resource name.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        val view = inflater.inflate(R.layout.app_exchange_dialog_fragment, container, false)
        // id of the first required view that is missing from the layout
        var missingId = R.id.cardView
        // cardView and contentLayout are checked for presence only, and the binding does not keep
        // them.
        if (ViewBindings.findChildViewById<CardView>(view, R.id.cardView) != null) {
            missingId = R.id.contentLayout
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.contentLayout) != null) {
                missingId = R.id.ivClose
                val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.ivClose)
                if (ivClose != null) {
                    missingId = R.id.ivPicture
                    val ivPicture = ViewBindings.findChildViewById<ImageView>(view, R.id.ivPicture)
                    if (ivPicture != null) {
                        missingId = R.id.tvGet
                        val tvGet = ViewBindings.findChildViewById<TextView>(view, R.id.tvGet)
                        if (tvGet != null) {
                            missingId = R.id.tvLater
                            val tvLater = ViewBindings.findChildViewById<TextView>(view, R.id.tvLater)
                            if (tvLater != null) {
                                missingId = R.id.tvTitle1
                                val tvTitle1 = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle1)
                                if (tvTitle1 != null) {
                                    missingId = R.id.tvTitle2
                                    val tvTitle2 = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle2)
                                    if (tvTitle2 != null) {
                                        // The root view is cast to FrameLayout, so the layout's
                                        // root must be one.
                                        return AppExchangeDialogBinding(
                                            view as FrameLayout,
                                            ivClose,
                                            ivPicture,
                                            tvGet,
                                            tvLater,
                                            tvTitle1,
                                            tvTitle2,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * exchangeType is null only when the argument is missing, and that case gets the empty title.
     */
    override fun initViews() {
        val exchangeType = exchangeType
        val binding = binding as AppExchangeDialogBinding
        val result = when(exchangeType) {
            AppExchangeStay -> {
                getString(R.string.app_exchange_title_stay).format(content?.title)
            }
            AppExchangeApply -> {
                getString(R.string.app_exchange_title_1).format(content?.title)
            }
            else -> {
                ""
            }
        }
        // Finds the app title inside the formatted text. For example, title Foo in "Try Foo now"
        // gives index 4 and end 7, so the color covers 4 to 7 and bold runs from 4 to the end of
        // the string.
        val index = result.indexOf(content?.title ?: "")
        val end = index + (content?.title?.length ?: 0)
        val spannableString = SpannableString(result)
        // If the title is not found, index is -1 and setSpan throws. Because the color span is set
        // first, a bad color also skips the bold span.
        try {
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor(content?.color ?: "")),
                index,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                index,
                result.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (ignore: Throwable) {
            // a missing or malformed color leaves the title unstyled
        }
        binding.tvTitle1.text = spannableString
        // The second title line is shown only for the apply type.
        binding.tvTitle2.isGone = exchangeType != AppExchangeApply
        // Glide ties the request to this fragment's lifecycle.
        Glide.with(this)
            .load(content?.picUrl)
            .into(binding.ivPicture)
        // Close only dismisses; Later reports later_click, Get reports get_click and opens the
        // Play link. Allowing state loss avoids an exception if the click comes after the state
        // is saved.
        binding.ivClose.clicks { dismissAllowingStateLoss() }
        binding.tvLater.clicks { ClickHandler(this, 6).onClick(binding.tvLater) }
        binding.tvGet.clicks { d_2(this, 8).onClick(binding.tvGet); dismissAllowingStateLoss() }
        // The show event carries the enter type, title and package name from buildEventParams.
        EventReporter.report("app_exchange", "show", buildEventParams())
    }

    /**
     * enter_type is always present, though it may be empty, while pop_title and package_name are
     * added only when the content has them.
     */
    fun buildEventParams(): EventTracker.EventParams {
        return EventTracker.EventParams().apply {
            put("enter_type", enterType)
            content?.title?.also { put("pop_title", it) }
            content?.packageName?.also { put("package_name", it) }
        }
    }

    /**
     * The style is set here because setStyle must run before onCreateDialog builds the dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val exchangeType = exchangeType
        if (exchangeType == AppExchangeApply) {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreenTransparentDialog)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val exchangeType = exchangeType
        // Only the stay type gets the key listener, and the apply type keeps the dialog's default
        // key handling.
        if (exchangeType == AppExchangeStay) {
            dialog.setOnKeyListener(ExchangeKeyListener(this))
        }
        return dialog
    }

}
