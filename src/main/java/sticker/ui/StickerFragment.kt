/*
 * Lists the sticker groups the user added, read from StickerStore. The list reloads on every
 * onResume and whenever the local "sticker_added" broadcast arrives;
 * BaseStickerFragment.onGroupAdded sends that broadcast. Each load reads the store on the IO
 * dispatcher, then updates the adapter on the main thread in the view's lifecycle scope, so it
 * stops when the view goes. deleteMode is set through EditablePage and redraws every row to show
 * or hide its delete button. A delete removes the pack from the store first, then its row.
 */
package sticker.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sticker.ui.EditableFragment
import com.bralerix.model.Sticker2
import com.bralerix.ui.Sticker2StoreActivity
import com.bumptech.glide.Glide
import com.ikeyboard.theme.cool.dark.girl.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import store.StickerStore

/**
 * The sticker tab of My downloads: the packs the user added, newest first. In edit mode each row
 * shows a delete button that removes the pack from the sticker store. With none, Find more opens the
 * older sticker store (Sticker2StoreActivity), whose groups come here.
 */
class StickerFragment : EditableFragment(), EditablePage {

    private val adapter = GroupAdapter()
    private var emptyView: View? = null
    private var deleteMode = false

    /**
     * Reloads the whole list on each broadcast, rather than adding the one group.
     */
    private val addedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) = loadGroups()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mine_sticker, container, false)
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        emptyView = view.findViewById(R.id.llEmpty)
        view.findViewById<View>(R.id.tvFindMore)!!.setOnClickListener {
            startActivity(Intent(requireContext(), Sticker2StoreActivity::class.java))
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so each view registers the receiver
        // exactly once.
        LocalBroadcastManager.getInstance(requireContext().applicationContext)
            .registerReceiver(addedReceiver, IntentFilter("com.ikeyboard.theme.cool.dark.girl.sticker_added"))
    }

    override fun onResume() {
        super.onResume()
        loadGroups()
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext().applicationContext).unregisterReceiver(addedReceiver)
        // Dropped so the fragment holds no old view; showEmpty uses a safe call and does nothing
        // while this is null.
        emptyView = null
        super.onDestroyView()
    }

    private fun loadGroups() {
        // Returns when the fragment is not attached.
        val context = context?.applicationContext ?: return
        // The value is null when there is no view, and then nothing loads. The coroutine is
        // cancelled with the view's lifecycle.
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            val groups = withContext(Dispatchers.IO) { StickerStore.getInstance().getAddedGroups(context) }
            // The whole list is replaced with what the store returned, then redrawn.
            adapter.groups.clear()
            adapter.groups.addAll(groups)
            adapter.notifyDataSetChanged()
            showEmpty()
        }
    }

    private fun showEmpty() {
        val empty = adapter.groups.isEmpty()
        emptyView?.visibility = if (empty) View.VISIBLE else View.GONE
        // Called every time a load or delete leaves the list empty, not only the first time.
        if (empty) onListEmpty()
    }

    private fun delete(group: Sticker2.StickerGroup) {
        val context = context?.applicationContext ?: return
        // A group without a key cannot be removed from the store, so the tap does nothing.
        val key = group.key ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) { StickerStore.getInstance().removeStickerGroup(context, key) }
            // Looked up again after the store call, because a reload may have replaced the list
            // meanwhile. If the group is not found (-1), no row is removed, but the empty state is
            // still checked.
            val index = adapter.groups.indexOf(group)
            if (index >= 0) {
                adapter.groups.removeAt(index)
                adapter.notifyItemRemoved(index)
            }
            showEmpty()
        }
    }

    override fun getPageName() = "mine_page_sticker"

    override fun setDeleteMode(deleteMode: Boolean) {
        this.deleteMode = deleteMode
        // Every row's delete button changes, so all rows are bound again.
        adapter.notifyDataSetChanged()
    }

    private inner class GroupAdapter : RecyclerView.Adapter<GroupHolder>() {
        val groups = ArrayList<Sticker2.StickerGroup>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            GroupHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mine_sticker_group, parent, false))

        override fun onBindViewHolder(holder: GroupHolder, position: Int) {
            val group = groups[position]
            holder.name.text = group.name
            // A group with no sticker list counts as 0 stickers, and the plural string is chosen
            // for that number.
            val count = group.stickers?.size ?: 0
            holder.count.text = resources.getQuantityString(R.plurals.sticker_count, count, count)
            Glide.with(holder.icon).load(group.icon).placeholder(R.drawable.bg_shape_sticker_placeholder).into(holder.icon)
            holder.delete.visibility = if (deleteMode) View.VISIBLE else View.GONE
            // The listener holds the group, not its position, because delete finds the row's index
            // only after the store call.
            holder.delete.setOnClickListener { delete(group) }
        }

        override fun getItemCount() = groups.size
    }

    private class GroupHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon = view.findViewById<ImageView>(R.id.ivIcon)!!
        val name = view.findViewById<TextView>(R.id.tvName)!!
        val count = view.findViewById<TextView>(R.id.tvCount)!!
        val delete = view.findViewById<View>(R.id.ivDelete)!!
    }
}
