/*
 * Extension properties that give the generic binding's views the names the detail page uses, so
 * code can write `btnApply` instead of `positiveButton`. Each getter returns the binding's field
 * on every call, and nothing is cached or created. `progressBar` returns the included layout's
 * binding, and `progressDownload` on that binding reaches the actual ProgressBar, so the full path
 * is `binding.progressBar.progressDownload`.
 */
package com.bralerix.ui.britenix.detail

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressOnlyBinding
import app.binding.StatusListBinding3
import com.bralerix.ui.weiget.StatusPageView

/* The detail page's names for the views of StatusListBinding3 (layout activity_britenix_detail). */

val StatusListBinding3.viewDetailStatus: StatusPageView get() = statusPage
val StatusListBinding3.flContentLayout: View get() = contentLayout
val StatusListBinding3.tvResTitle: TextView get() = titleText
val StatusListBinding3.btnApply: View get() = positiveButton
/**
 * The three buttons map by role: apply to positive, unlock to negative, download to neutral.
 */
val StatusListBinding3.btnUnlock: View get() = negativeButton
val StatusListBinding3.btnDownload: View get() = neutralButton
val StatusListBinding3.progressBar: ProgressOnlyBinding get() = includedContent
val StatusListBinding3.rvResList: RecyclerView get() = recyclerView
val StatusListBinding3.imgBack: View get() = iconStart
val StatusListBinding3.imgShare: View get() = iconEnd
val StatusListBinding3.adContainer: ViewGroup get() = containerFrame
val ProgressOnlyBinding.progressDownload: ProgressBar get() = progressBar
