/*
 * Holder for a section title row. The Factory casts the inflated root to a TextView and passes
 * that same view as both arguments of TextPairBinding2, and the holder's itemView is
 * binding.firstText; bind writes the title into secondText.
 */
package theme.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextPairBinding2
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.data.model.TitleItem
import java.util.Objects

class TitleHolder(val binding: TextPairBinding2) :
    RecyclerView.ViewHolder(binding.firstText) {

    fun bind(titleItem: TitleItem) {
        binding.secondText.text = titleItem.title
        // Only a dark item changes the text color, to primary_text_color; otherwise the color
        // already on the view is left as it is.
        if (titleItem.dark) {
            binding.secondText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.primary_text_color
                )
            )
        }
    }

    class Factory {
        fun create(parent: ViewGroup): TitleHolder {
            val root = LayoutInflater.from(parent.context)
                .inflate(R.layout.title_item, parent, false)
            Objects.requireNonNull(root, "rootView")
            val textView = root as TextView
            val binding = TextPairBinding2(textView, textView)
            return TitleHolder(binding)
        }
    }

    companion object {
        val FACTORY = Factory()
    }
}
