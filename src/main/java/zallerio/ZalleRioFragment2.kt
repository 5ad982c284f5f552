/*
 * Lists the fonts the user added. The adapter is made with the fragment, attached to each new view
 * and refilled from ZalleRioManager on every resume. After each refill, the empty view and ad box
 * are shown only when the list is empty.
 */
package zallerio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.CallbackDispatcher
import app.zallerio.ZalleRioListAdapter
import app.zallerio.ZalleRioManager
import com.bralerix.ui.weiget.StatusPageView
import com.bralerix.zallerio.ZalleRioContentActivity
import com.ikeyboard.theme.cool.dark.girl.R

/** My downloads → Fonts: the cool fonts the user added, newest first; a tap opens the font. */
class ZalleRioFragment2 : Fragment() {
    /** The empty view and the ad box that the empty-state dispatch (CallbackDispatcher kind 13) sets. */
    @JvmField
    var emptyView: View? = null
    @JvmField
    var adContainer: ViewGroup? = null

    /**
     * A tap opens the font's page with "mine_cool_font" as its source tag.
     */
    private val adapter = ZalleRioListAdapter { font ->
        startActivity(ZalleRioContentActivity.newIntent(requireContext(), font, "mine_cool_font"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_zallerio_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws at once if the layout lacks the view.
        view.findViewById<StatusPageView>(R.id.statusView)!!.visibility = View.GONE
        val list = view.findViewById<RecyclerView>(R.id.rvFonts)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        emptyView = view.findViewById(R.id.tvEmpty)
        adContainer = view.findViewById(R.id.adContainer)
    }

    override fun onResume() {
        super.onResume()
        // The list is refilled on resume, so fonts added on another screen appear when the user
        // returns.
        adapter.fonts = ZalleRioManager.getInstance().getAddedFonts().toList()
        CallbackDispatcher(this, 13).applyVisibility(if (adapter.fonts.isEmpty()) View.VISIBLE else View.GONE)
    }
}
