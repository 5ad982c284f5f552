/*
 * Base RecyclerView adapter for a looping banner. With more than one item it reports loopPadding
 * extra positions and maps each adapter position to an index in items through MiscUtils.wrapIndex.
 * It tags the item view with the real item and index, then hands binding to the subclass.
 */
package app.banner

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.MiscUtils
import com.ikeyboard.theme.cool.dark.girl.R

abstract class LoopPagerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    val items = ArrayList<T>()

    var loopPadding = 2

    /**
     * 真实数量
     * 1. dataSize <= 1, 不循环
     * 2. dataSize > 1, 循环
     */
    val dataSize: Int
        get() = items.size

    final override fun getItemCount(): Int {
        return if (dataSize > 1) {
            // For example, 3 items with loopPadding 2 give 5 positions, while 0 or 1 item gives
            // exactly that count with no padding.
            dataSize + loopPadding
        } else {
            dataSize
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createItemView(parent)
    }

    final override fun onBindViewHolder(holder: VH, position: Int) {
        // The first argument is true only when loopPadding is exactly 2.
        val newPos = MiscUtils.wrapIndex(loopPadding == 2, position, dataSize)
        val realItem = items[newPos]
        holder.itemView.setTag(R.id.banner_data_key, realItem)
        holder.itemView.setTag (R.id.banner_pos_key, newPos)

        bindItem(holder, realItem)
    }

    abstract fun createItemView(parent: ViewGroup): VH

    abstract fun bindItem(holder: VH, item: T)
}
