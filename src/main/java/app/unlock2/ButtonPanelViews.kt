/*
 * Gives the generic views of ButtonPanelBinding the unlock sheet's names. Each getter just returns
 * the bound view, so nothing is created or looked up.
 */
package app.unlock2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.ButtonPanelBinding
import app.binding.DownloadProgressBinding

/* The unlock sheet's names for the views of ButtonPanelBinding (layout fragment_unlock_sheet). */

val ButtonPanelBinding.tvUnlockTitle: TextView get() = titleText
val ButtonPanelBinding.cardUnlockAd: ViewGroup get() = cardView
val ButtonPanelBinding.llUnlockContent: View get() = contentLayout
val ButtonPanelBinding.btnUnlockAd: View get() = centerTextLayout
/**
 * This is a nested binding rather than a view, so callers reach its views through it.
 */
val ButtonPanelBinding.progressBarDownload: DownloadProgressBinding get() = leftPanel
val ButtonPanelBinding.btnDownload: TextView get() = negativeButton
val ButtonPanelBinding.btnApply: TextView get() = positiveButton
