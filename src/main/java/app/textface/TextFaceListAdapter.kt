/*
 * Binds each pack to one text row, with the title on the first line and up to three faces below
 * it. A close icon sits at the end of the row while deleteMode is on, and taps go to the callback
 * the owner supplied.
 */
package app.textface

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity
import com.ikeyboard.theme.cool.dark.girl.R

/** Rows of text-face packs: title and first faces; a tap opens the pack (in delete mode, removes it). */
class TextFaceListAdapter(private val onClick: (EmoticonEntity) -> Unit) :
    RecyclerView.Adapter<TextFaceListAdapter.Holder>() {
    var packs: List<EmoticonEntity> = emptyList()
        set(value) {
            field = value
            // Every assignment redraws all rows. deleteMode has no such hook, so rows already on
            // screen change only once they are rebound.
            notifyDataSetChanged()
        }
    var deleteMode = false

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_zallerio_font, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val pack = packs[position]
        /**
         * For example, title Smile with faces a, b, c, d gives "Smile" on the first line and "a  b
         * c" below it.
         */
        holder.text.text = pack.title + "\n" + pack.arr.orEmpty().take(3).joinToString("  ")
        /**
         * 0 removes the end icon, so a recycled row does not keep a close icon after delete mode
         * ends.
         */
        holder.text.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (deleteMode) R.drawable.ic_sticker_close else 0, 0)
        holder.text.setOnClickListener { onClick(pack) }
    }

    override fun getItemCount() = packs.size
}
