/*
 * Shows each element of a list of any type as the text of one TextView cell, using the element's
 * toString.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ikeyboard.theme.cool.dark.girl.R

/** The faces of a text-face pack, one cell each. */
class TextFaceAdapter(private val context: Context, private val faces: List<*>) :
    RecyclerView.Adapter<TextFaceAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Inflates with the adapter's context, not the parent's. item_text_face must have a TextView
     * root for the cast to hold.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(context).inflate(R.layout.item_text_face, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * A null element shows as empty text.
         */
        holder.text.text = faces[position]?.toString()
    }

    override fun getItemCount() = faces.size
}
