/*
 * Shows a fixed number of placeholder cells until data arrives, then one cell per item.
 * LoadingViewItem entries become a loading row, and every other item is handed to the subclass
 * through createItemViewHolder and bindItem. getItemCount, getItemViewType and onBindViewHolder
 * all branch on whether items is empty. replaceItems swaps the data and redraws every row.
 */
package app.loading

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoadingItemBinding
import app.keyboard.MiscUtils
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.data.model.LoadingViewItem
import theme.holders.ContentHolder

@SuppressLint("NotifyDataSetChanged")
abstract class BaseLoadingAdapter<T>(
    @LayoutRes private val emptyRes: Int,
    private val placeholderBackground: Int = R.drawable.background_recommend_placeholder,
    private val initialCount: Int = 6
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    var items = mutableListOf<T>()
    
    companion object {
        private const val VIEW_TYPE_EMPTY = 0
        private const val VIEW_TYPE_CONTENT = 1
        private const val VIEW_TYPE_LOADING = 2
    }

    /**
     * With no items the count is initialCount, for example 6 placeholder rows, so the list does
     * not look blank while loading; a single real item gives 1 row.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) initialCount else items.size

    /**
     * Emptiness is checked before position, so while items is empty every one of the initialCount
     * positions maps to the empty type.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items.isEmpty() -> VIEW_TYPE_EMPTY
            // An out-of-range position gives null from getOrNull, which is not a LoadingViewItem
            // and so falls through to the content type.
            items.getOrNull(position) is LoadingViewItem -> VIEW_TYPE_LOADING
            else -> VIEW_TYPE_CONTENT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_EMPTY -> RecommendViewHolder(LayoutInflater.from(parent.context).inflate(emptyRes, parent, false))
        VIEW_TYPE_LOADING -> {
            val inflater = LayoutInflater.from(parent.context)
            ContentHolder(LoadingItemBinding.inflate(inflater, parent))
        }
        else -> createItemViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RecommendViewHolder -> {
                // Placeholder cells carry no data; only the background drawable is applied.
                holder.itemView.setBackgroundResource(placeholderBackground)
            }
            else -> {
                // getOrNull keeps a stale position from throwing here; a null item is not a
                // LoadingViewItem, so it goes to bindItem with the same position.
                items.getOrNull(position).let { item ->
                    if (item is LoadingViewItem) {
                        (holder as? ContentHolder)?.apply {
                            // A LoadingViewItem whose isLoading is false keeps its row but hides
                            // the row's root view.
                            if (item.isLoading) {
                                binding.root.isVisible = true
                            } else {
                                MiscUtils.hide(binding.root)
                            }
                        }
                    } else {
                        bindItem(holder, position)
                    }
                }
            }
        }
    }

    /**
     * 创建具体项目的 ViewHolder
     */
    abstract fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    /**
     * 绑定具体项目的数据
     */
    abstract fun bindItem(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * 更新数据
     */
    fun replaceItems(newItems: List<T>) {
        // Clearing and refilling keeps the same list instance that subclasses read through items.
        // The full notify covers the switch between the placeholder count and the real count,
        // since no diff is computed.
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
