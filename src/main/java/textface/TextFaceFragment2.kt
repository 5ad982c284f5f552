package textface

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.emoticon.store.EmoticonStore
import app.textface.TextFaceListAdapter
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity
import com.bralerix.ui.weiget.StatusPageView
import com.ikeyboard.theme.cool.dark.girl.R

/** My downloads → Text faces: the packs the user added, newest first; a tap opens the pack. */
class TextFaceFragment2 : Fragment() {
    private val adapter = TextFaceListAdapter { pack ->
        startActivity(EmoticonContentActivity.newIntent(requireContext(), pack, "mine_textface"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_zallerio_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<StatusPageView>(R.id.statusView)!!.visibility = View.GONE
        val list = view.findViewById<RecyclerView>(R.id.rvFonts)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        adapter.packs = EmoticonStore.loadKeyList(false).orEmpty().mapNotNull { EmoticonStore.loadEmoticon(it) }
        requireView().findViewById<View>(R.id.tvEmpty)!!.visibility =
            if (adapter.packs.isEmpty()) View.VISIBLE else View.GONE
    }
}
