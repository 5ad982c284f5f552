/*
 * A no-title dialog fragment in the MyDialog style, built from dialog_redeem. Each button reports
 * its click to analytics before closing, and each view creation reports a show event.
 */
package redeem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import analytics.Analytics
import app.analytics.events.RetainNaEvent
import com.ikeyboard.theme.cool.dark.girl.R

/**
 * The main screen's exit prompt when no cross-promotion is due: asks to stay, with the retention
 * native ad (retain_na); Exit closes the app, Stay closes the prompt.
 */
class RedeemDialog : AppCompatDialogFragment() {

    /**
     * The style has to be set in onCreate, before the dialog is built, to take effect.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_redeem, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.btn_exit)!!.setOnClickListener {
            Analytics.reportAction(context, "exit_dialog", "exit_click")
            // Unlike dismiss, this does not throw when the fragment's state is already saved.
            dismissAllowingStateLoss()
            activity?.finish()
        }
        view.findViewById<TextView>(R.id.btn_stay)!!.setOnClickListener {
            Analytics.reportAction(context, "exit_dialog", "stay_click")
            dismissAllowingStateLoss()
        }
        // The ad loads only while the fragment is attached to an activity; the layout must contain
        // ad_container, or the !! throws.
        activity?.let { RetainNaEvent.loadIfEmpty(view.findViewById<FrameLayout>(R.id.ad_container)!!, it) }
        Analytics.reportAction(context, "exit_dialog", "show")
    }
}
