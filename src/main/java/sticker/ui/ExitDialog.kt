package sticker.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.applovin.impl.mediation.debugger.ui.a.m_2
import com.ikeyboard.theme.cool.dark.girl.R

/**
 * Asks before leaving a page that is still counting a reward: Leave closes the page, Stay goes on
 * (callback, for the page to carry on).
 */
class ExitDialog : AppCompatDialogFragment() {

    var callback: Runnable? = null

    val isShowing: Boolean get() = dialog?.isShowing == true

    fun showDialog(manager: FragmentManager, tag: String) = show(manager, tag)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_exit_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvLeave)!!.setOnClickListener(m_2(this, 9))
        view.findViewById<TextView>(R.id.tvStay)!!.setOnClickListener {
            dismissAllowingStateLoss()
            callback?.run()
        }
    }

    companion object
}
