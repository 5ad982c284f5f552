/*
 * Binds each resource to a single TextView row from the shared font item layout. The row's text is
 * the resource's preview, and its click listener hands that resource to the callback.
 */
package app.zallerio

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralerix.zallerio.model.ZalleRioResouce
import com.ikeyboard.theme.cool.dark.girl.R

/** Rows of cool fonts, each showing its sample in the font; a tap opens the font. */
class ZalleRioListAdapter(private val onClick: (ZalleRioResouce) -> Unit) :
    RecyclerView.Adapter<ZalleRioListAdapter.Holder>() {
    var fonts: List<ZalleRioResouce> = emptyList()
        set(value) {
            field = value
            // Assigning a new list redraws every row; there is no item-level diffing.
            notifyDataSetChanged()
        }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_zallerio_font, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val font = fonts[position]
        /**
         * Rows are recycled, so both the text and the listener are replaced on every bind.
         */
        holder.text.text = font.preview
        holder.text.setOnClickListener { onClick(font) }
    }

    override fun getItemCount() = fonts.size
}
