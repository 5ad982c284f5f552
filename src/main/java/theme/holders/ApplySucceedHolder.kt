/*
 * Builds the RecyclerView holder for the apply-succeeded row. The Factory inflates the layout,
 * checks three child views in a fixed order, and either wraps the root in a TextRowBinding or
 * throws an exception naming the first view it could not find.
 */
package theme.holders

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import app.binding.TextRowBinding
import com.ikeyboard.theme.cool.dark.girl.R

class ApplySucceedHolder(
    val binding: TextRowBinding,
) : RecyclerView.ViewHolder(binding.root) {

    class Factory {
        fun create(parent: ViewGroup): ApplySucceedHolder {
            val root = LayoutInflater.from(parent.context)
                .inflate(R.layout.apply_succeed_item, parent, false)
            // Bind the item views, remembering which id is missing
            var id = R.id.okTV
            val okTV = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.okTV)
            if (okTV != null) {
                id = R.id.resultIV
                if (ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.resultIV) != null) {
                    id = R.id.resultTV
                    if (ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.resultTV) != null) {
                        // Only okTV goes into the binding; resultIV and resultTV are checked for
                        // presence but not kept, and the cast assumes the layout root is a
                        // LinearLayout.
                        val binding = TextRowBinding(root as LinearLayout, okTV)
                        return ApplySucceedHolder(binding)
                    }
                }
            }
            // id holds the last view looked up, e.g. okTV found but resultIV missing leaves id at
            // resultIV, so the message names that view.
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    companion object {
        val FACTORY = Factory()
    }

}
