/*
 * Shows settings menu entries, each row inflated from one layout with an icon and a title, and
 * passes the tapped entry to onItemClick.
 */
package menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.ikeyboard.theme.cool.dark.girl.R

/** The app settings menu's rows; a tap goes to onItemClick. */
class SettingsAdapter : RecyclerView.Adapter<SettingsAdapter.Holder>() {
    /**
     * Callers change this list directly, and the adapter is not told, so they must call a notify
     * method for the rows to update.
     */
    val items = mutableListOf<MenuItem>()
    var onItemClick: ((MenuItem) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = ViewCompat.requireViewById(view, R.id.settings_item_icon)
        val title: TextView = ViewCompat.requireViewById(view, R.id.settings_item_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_app_settings, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.icon.setImageDrawable(item.icon)
        holder.title.text = item.title
        // The listener is read at tap time, so setting onItemClick after binding still takes
        // effect.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }
}
