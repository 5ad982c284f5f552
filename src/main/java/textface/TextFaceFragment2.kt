/*
 * Lists the text-face packs whose keys EmoticonStore keeps and either opens or removes a tapped
 * one. Each resume reloads the packs from the stored key list and shows an empty label when there
 * are none. In delete mode a tap removes the pack's key, queues deletion of its file on an IO
 * worker, and drops it from the adapter. setDeleteMode flips the adapter's mode and redraws every
 * row.
 */
package textface

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.emoticon.store.EmoticonStore
import app.emoticon.store.RemoveEmoticonTask
import app.sticker.ui.EditableFragment
import app.textface.TextFaceListAdapter
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity
import com.bralerix.ui.weiget.StatusPageView
import com.ikeyboard.theme.cool.dark.girl.R
import com.kika.modulesystem.workman.WorkMan
import com.kika.modulesystem.workman.WorkMode
import sticker.ui.EditablePage

/**
 * My downloads → Text faces: the packs the user added, newest first; a tap opens the pack, or in
 * edit mode removes it.
 */
class TextFaceFragment2 : EditableFragment(), EditablePage {
    /**
     * The click lambda reads adapter.deleteMode at tap time, after the property has been
     * initialized.
     */
    private val adapter: TextFaceListAdapter = TextFaceListAdapter { pack ->
        if (adapter.deleteMode) remove(pack)
        else startActivity(EmoticonContentActivity.newIntent(requireContext(), pack, "mine_textface"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_zallerio_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The status view stays hidden; tvEmpty alone covers the empty case.
        view.findViewById<StatusPageView>(R.id.statusView)!!.visibility = View.GONE
        val list = view.findViewById<RecyclerView>(R.id.rvFonts)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // A null key list gives no packs, and keys whose pack fails to load are dropped.
        adapter.packs = EmoticonStore.loadKeyList(false).orEmpty().mapNotNull { EmoticonStore.loadEmoticon(it) }
        showEmpty()
    }

    /**
     * Only runs while the view exists: from onResume or a row tap.
     */
    private fun showEmpty() {
        requireView().findViewById<View>(R.id.tvEmpty)!!.visibility =
            if (adapter.packs.isEmpty()) View.VISIBLE else View.GONE
    }

    /** The key leaves emoticon_keys, and RemoveEmoticonTask deletes the pack's file. */
    private fun remove(pack: EmoticonEntity) {
        // With no stored key list there is nothing to rewrite.
        EmoticonStore.loadKeyList(false)?.let { keys ->
            keys.remove(pack.key)
            EmoticonStore.saveKeyList(keys, false)
        }
        // The file deletion runs on an IO worker, and nothing is called back on the UI.
        WorkMan.getInstance().obtain(Void::class.java).next(WorkMode.IO(), RemoveEmoticonTask(pack.key))
            .submit(WorkMode.UI(), null)
        // A new list without the pack, so the row disappears before the file is gone.
        adapter.packs = adapter.packs - pack
        showEmpty()
    }

    override fun getPageName() = "mine_page_textface"

    override fun setDeleteMode(deleteMode: Boolean) {
        adapter.deleteMode = deleteMode
        // Every row is rebound so it shows the new mode.
        adapter.notifyDataSetChanged()
    }
}
