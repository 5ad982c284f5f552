/*
 * Moves the loading mark to the rows whose type equals the given number and clears it from every
 * other row. Each row whose flag changed is redrawn, and then the rewarded ad is shown from the
 * dialog's activity. When the adapter is null, no rows change but the ad is still shown.
 */
package diy.unlock

import app.diy.ads.UnlockRewardedAd
import com.quaberia.diy.theme.complete.DiyUnlockDialog

class LoadingStateHandler(private val fragment: DiyUnlockDialog) : (Number) -> Unit {
    override fun invoke(type: Number) {
        val typeInt = type.toInt()

        fragment.adapter?.apply {
            val needSwapPositions = mutableListOf<Int>()
            val needNotifyPositions = mutableListOf<Int>()

            // A row that is already loading and also has the matching type is cleared and then set
            // again, so it appears in both lists and ends up loading.
            items.forEachIndexed { index, item ->
                if (item.hasLoading) {
                    needSwapPositions.add(index)
                    item.hasLoading = false
                }

                if (item.type == typeInt) {
                    needNotifyPositions.add(index)
                    item.hasLoading = true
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
        // The row waits for the rewarded ad; the complete page's ad listener reports its result.
        UnlockRewardedAd.show(fragment.requireActivity())
    }
}
