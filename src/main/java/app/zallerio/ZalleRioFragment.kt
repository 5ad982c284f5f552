/*
 * Lists the server's cool fonts and opens a font's page on tap, built the same way as the
 * text-face tab. onViewCreated wires the list and a retry action. load fetches in a coroutine
 * bound to the view's lifecycle, updates the status view and hands the adapter each item's
 * resource.
 */
package app.zallerio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralerix.ui.weiget.StatusPageView
import com.bralerix.zallerio.ZalleRioContentActivity
import com.ikeyboard.theme.cool.dark.girl.R
import kotlinx.coroutines.launch

/** The store's Cool Font tab: the server's fonts; a tap opens the font's page. */
class ZalleRioFragment : Fragment() {
    /** Where the store was opened from, passed on to the font's page. */
    var source: String = "app_cool_font"

    /**
     * source is read at each tap, so a value set after creation still reaches the font page.
     */
    private val adapter = ZalleRioListAdapter { font ->
        startActivity(ZalleRioContentActivity.newIntent(requireContext(), font, source))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_zallerio_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.rvFonts)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        val status = view.findViewById<StatusPageView>(R.id.statusView)!!
        status.setRetryListener { load(status) }
        load(status)
    }

    private fun load(status: StatusPageView) {
        // Hides any previous error, so a retry shows only loading.
        status.setErrorVisible(false)
        status.setLoadingVisible(true)
        viewLifecycleOwner.lifecycleScope.launch {
            val fonts = ZalleRioSource.fetchStoreFonts()
            status.setLoadingVisible(false)
            status.setErrorVisible(fonts == null)
            // Keeps only each item's resource; the lock and icon tag stay behind in the items. A
            // failure leaves an empty list.
            adapter.fonts = fonts.orEmpty().map { it.resource }
        }
    }
}
