/*
 * Gives each RecyclerView item 6dp side insets and an 8dp top gap, except that positions in
 * excludedPositions get no offsets and the first items get no top gap.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.ThemeUtils

class ItemSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val edgeSpacing = ThemeUtils.dpToPx(context, 6f)
    private val innerSpacing = ThemeUtils.dpToPx(context, 8f)

    /**
     * Counted together with excludedPositions.size: with one excluded position only adapterPos 0
     * has no top gap (0+1 < 2), and with two or more every item gets 8dp.
     */
    private val maxAddedItemCount = 2

    // 直接存储需要从 Offset 计算中排除的 position
    var excludedPositions: LinkedHashSet<Int> = LinkedHashSet()

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
    ) {
        // super zeroes outRect, so the early returns below leave the item with no offsets at all.
        super.getItemOffsets(outRect, view, parent, state)
        val adapterPos = parent.getChildAdapterPosition(view)
        if (adapterPos == RecyclerView.NO_POSITION) return

        // 减去被删除的position
        if (excludedPositions.contains(adapterPos)) return

        // 前 maxAddedItemCount 条内容不设置顶部间距
        if (adapterPos + excludedPositions.size in 0..<maxAddedItemCount) {
            // 都设置 6dp=edgeSpacing
            outRect.set(edgeSpacing, 0, edgeSpacing, 0)
        } else {
            // 所有项的顶部设 8dp=innerSpacing，
            outRect.set(edgeSpacing, innerSpacing, edgeSpacing, 0)
        }
    }
}
