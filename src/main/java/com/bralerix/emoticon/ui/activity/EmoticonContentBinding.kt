/*
 * Holds the views of the text-face pack page, each looked up once by id when the layout is
 * inflated. Most views are public so the activity and its observers can use them directly. The
 * progress bar, its text and the applied label stay private and change only through the setters.
 */
package com.bralerix.emoticon.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ikeyboard.theme.cool.dark.girl.R

/** The text-face pack page (activity_emoticon_content). */
class EmoticonContentBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each lookup ends in !!, so a layout missing one of these ids fails at inflation with a
     * NullPointerException rather than later.
     */
    val ivIcon: ImageView = rootView.findViewById<ImageView>(R.id.ivIcon)!!
    val tvTitle: TextView = rootView.findViewById<TextView>(R.id.tvTitle)!!
    val titlePlaceholder: View = rootView.findViewById<View>(R.id.titlePlaceholder)!!
    val layoutList: View = rootView.findViewById<View>(R.id.layoutList)!!
    val emoticonList: RecyclerView = rootView.findViewById<RecyclerView>(R.id.emoticonList)!!
    val bottomView: View = rootView.findViewById<View>(R.id.bottomView)!!
    val btnDownload: View = rootView.findViewById<View>(R.id.btnDownload)!!
    val btnApply: View = rootView.findViewById<View>(R.id.btnApply)!!
    val layoutDownloading: View = rootView.findViewById<View>(R.id.layoutDownloading)!!
    val progressDoneView: View = rootView.findViewById<View>(R.id.progressDoneView)!!
    val ivBack: View = rootView.findViewById<View>(R.id.ivBack)!!
    private val progressBar: ProgressBar = rootView.findViewById<ProgressBar>(R.id.progressBar)!!
    private val tvProgress: TextView = rootView.findViewById<TextView>(R.id.tvProgress)!!
    private val tvApplied: View = rootView.findViewById<View>(R.id.tvApplied)!!

    override fun getRoot(): View = rootView

    /**
     * ProgressBar clamps the value to its range, so numbers outside it show as an empty or a full
     * bar.
     */
    fun setProgress(progress: Int) {
        progressBar.progress = progress
    }

    fun setProgressText(text: String) {
        tvProgress.text = text
    }

    /** An added pack shows "Added" in place of the buttons. */
    fun setApplied(applied: Boolean) {
        // GONE rather than INVISIBLE, so the label takes up no space while it is hidden.
        tvApplied.visibility = if (applied) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Inflated with no parent and not attached, so the root's layout parameters come from
         * whatever container it is later added to.
         */
        fun inflate(inflater: LayoutInflater) =
            EmoticonContentBinding(inflater.inflate(R.layout.activity_emoticon_content, null, false))
    }
}
