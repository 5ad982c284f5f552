/*
 * Inflates the cool-font detail layout and looks up its views once, exposing the views that the
 * activity and its observers touch directly. The progress bar, progress text and applied label
 * stay private and change only through the three setters.
 */
package com.bralerix.zallerio

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ikeyboard.theme.cool.dark.girl.R

/** The cool-font detail page (activity_zallerio_content). */
class ZalleRioContentBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each lookup uses !!, so inflation fails with a NullPointerException if the layout lacks any
     * of these ten ids.
     */
    val tvTitle: TextView = rootView.findViewById<TextView>(R.id.tvTitle)!!
    val tvContent: TextView = rootView.findViewById<TextView>(R.id.tvContent)!!
    val btnDownload: View = rootView.findViewById<View>(R.id.btnDownload)!!
    val btnApply: View = rootView.findViewById<View>(R.id.btnApply)!!
    val layoutDownloading: View = rootView.findViewById<View>(R.id.layoutDownloading)!!
    val progressDoneView: View = rootView.findViewById<View>(R.id.progressDoneView)!!
    val ivBack: View = rootView.findViewById<View>(R.id.ivBack)!!
    private val progressBar: ProgressBar = rootView.findViewById<ProgressBar>(R.id.progressBar)!!
    private val tvProgress: TextView = rootView.findViewById<TextView>(R.id.tvProgress)!!
    private val tvApplied: View = rootView.findViewById<View>(R.id.tvApplied)!!

    override fun getRoot(): View = rootView

    fun setProgress(progress: Int) {
        // ProgressBar clamps the value to its range, so values outside it show as empty or full.
        progressBar.progress = progress
    }

    fun setProgressText(text: String) {
        tvProgress.text = text
    }

    /** An applied font shows "Applied" in place of the buttons. */
    fun setApplied(applied: Boolean) {
        // GONE rather than INVISIBLE, so the label takes no space while hidden.
        tvApplied.visibility = if (applied) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * No parent is passed, so the view is created detached and the caller places getRoot() on
         * screen.
         */
        fun inflate(inflater: LayoutInflater) =
            ZalleRioContentBinding(inflater.inflate(R.layout.activity_zallerio_content, null, false))
    }
}
