/*
 * Applies an unlock result to one item type. Matching rows take the result as hasUnlocked and stop
 * loading, any other loading row also stops loading, and each changed row is redrawn. The dialog
 * then refreshes its unlock UI, even when there is no adapter.
 */
package diy.unlock

import com.quaberia.diy.theme.complete.DiyUnlockDialog

class UnlockPairHandler(private val fragment: DiyUnlockDialog) : (Pair<Int, Boolean>) -> Unit {
    override fun invoke(pair: Pair<Int, Boolean>) {
        fragment.adapter?.apply {
            val type = pair.first
            val result = pair.second
            val needSwapPositions = mutableListOf<Int>()
            val needNotifyPositions = mutableListOf<Int>()
            items.forEachIndexed { index, elem ->
                if (elem.type == type) {
                    needNotifyPositions.add(index)
                    elem.hasUnlocked = result
                    elem.hasLoading = false
                }
                if (elem.hasLoading) {
                    needSwapPositions.add(index)
                    elem.hasLoading = false
                }
            }

            needSwapPositions.forEach {
                if (it >= 0) {
                    notifyItemChanged(it)
                }
            }
            needNotifyPositions.forEach {
                if (it >= 0) {
                    notifyItemChanged(it)
                }
            }
        }

        fragment.updateUnlockUi()
    }
}
