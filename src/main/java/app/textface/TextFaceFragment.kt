/*
 * Lists the server's text-face packs in a vertical list and opens a pack on tap. The view comes
 * from the shared list layout, and onViewCreated attaches the adapter and a retry action. load
 * then fetches the packs in a coroutine tied to the view's lifecycle, updates the status view and
 * gives the adapter the packs, flagging any pack already added.
 */
package app.textface

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.emoticon.store.EmoticonStore
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity
import com.bralerix.ui.weiget.StatusPageView
import com.ikeyboard.theme.cool.dark.girl.R
import kotlinx.coroutines.launch

/** The store's Text Face tab: the server's packs (added ones marked so); a tap opens the pack. */
class TextFaceFragment : Fragment() {
    /**
     * The fragment holds the adapter, so a recreated view reattaches this same adapter and then
     * loads again.
     */
    private val adapter = TextFaceListAdapter { pack ->
        startActivity(EmoticonContentActivity.newIntent(requireContext(), pack, "customize_page_textface"))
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
        // Clears any earlier error before a retry, so only the spinner shows while loading.
        status.setErrorVisible(false)
        status.setLoadingVisible(true)
        viewLifecycleOwner.lifecycleScope.launch {
            val packs = TextFaceSource.fetchPacks()
            status.setLoadingVisible(false)
            status.setErrorVisible(packs == null)
            val added = EmoticonStore.loadKeyList(false).orEmpty()
            // A pack whose key is in the added list gets type 1, set on the entity itself. When
            // the fetch fails, the empty list clears the rows.
            adapter.packs = packs.orEmpty().onEach { if (it.key in added) it.type = 1 }
        }
    }
}
