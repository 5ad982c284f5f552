package app.britenix.feed

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.BritenixItemBinding

/**
 * Maps the binding's views onto the BritenixViewHolder properties, so the base class reaches the
 * name, preview and add/added buttons.
 */
class BritenixViewHolder2(binding: BritenixItemBinding) : BritenixViewHolder(binding.root) {
    private val nameView: AppCompatTextView = binding.tvName
    private val previewTextView: AppCompatTextView = binding.tvPreview
    private val addButtonView: AppCompatTextView = binding.btnAdd
    private val addedButtonView: AppCompatTextView = binding.btnAdded

    override val titleView: TextView
        get() = nameView

    override val previewView: TextView
        get() = this.previewTextView

    override val addButton: TextView get() = this.addButtonView

    override val addedButton: TextView get() = this.addedButtonView

    companion object
}
