/*
 * Inflates the style-2 detail layout without a parent and looks up each view once, at
 * construction. requireViewById throws if any of these ids is missing from the layout, so the
 * layout and this list must stay in step. The root must be a FrameLayout, because inflate casts
 * it.
 */
package com.bralerix.ui.themes.detail.style2

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bralerix.ui.weiget.StatusPageView
import com.ikeyboard.theme.cool.dark.girl.R

/** The style-2 theme detail page (activity_theme_detail_style2). */
class ThemeDetailStyle2Binding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val ivBack: ImageView = ViewCompat.requireViewById(rootView, R.id.ivBack)
    val tvTitle: TextView = ViewCompat.requireViewById(rootView, R.id.tvTitle)
    val ivPreview: ImageView = ViewCompat.requireViewById(rootView, R.id.ivPreview)
    val pbDownload: ProgressBar = ViewCompat.requireViewById(rootView, R.id.pbDownload)
    val tvAction: TextView = ViewCompat.requireViewById(rootView, R.id.tvAction)
    val rvRecommend: RecyclerView = ViewCompat.requireViewById(rootView, R.id.rvRecommend)
    val statusPage: StatusPageView = ViewCompat.requireViewById(rootView, R.id.statusPage)
    val loadingBar: View = ViewCompat.requireViewById(rootView, R.id.loadingBar)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * With no parent, no layout params from a container are applied to the root here.
         */
        fun inflate(inflater: LayoutInflater) =
            ThemeDetailStyle2Binding(inflater.inflate(R.layout.activity_theme_detail_style2, null, false) as FrameLayout)
    }
}
