package app.diy.background

import android.view.View
import com.bralerix.data.model.Item
import com.quaberia.diy.theme.res.button.model.DiyButtonItem
import diy.button.ui.ButtonAdapter

/** A tap on a row of the DIY button list: a button style goes to the adapter's onItemClick. */
class BackgroundItemClickListener(private val item: Item, private val adapter: ButtonAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        if (item is DiyButtonItem) {
            adapter.onItemClick?.invoke(item)
        }
    }
}
