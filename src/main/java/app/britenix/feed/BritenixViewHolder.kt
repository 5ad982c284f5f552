/*
 * Base holder for text rows: subclasses supply the title, preview and two button views that the
 * adapter fills and wires to the listener.
 */
package app.britenix.feed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

abstract class BritenixViewHolder(
    val rootView: View
) : RecyclerView.ViewHolder(rootView) {


    abstract val titleView: TextView

    abstract val previewView: TextView

    abstract val addButton: TextView

    abstract val addedButton: TextView

    companion object {

        const val TYPE_DEFAULT = 0
    }
}
