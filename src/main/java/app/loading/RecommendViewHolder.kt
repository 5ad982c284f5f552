package app.loading

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A placeholder card of a recommend list, shown until its data arrives. */
class RecommendViewHolder(view: View) : RecyclerView.ViewHolder(view)
