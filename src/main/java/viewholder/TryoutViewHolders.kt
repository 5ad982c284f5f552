package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.binding.FramePairBinding
import app.binding.LinearRootBinding
import app.binding.LinearTextPairBinding

/** The tryout chat's first row: the time and the greeting. */
class TitleViewHolder(val binding: LinearTextPairBinding) : RecyclerView.ViewHolder(binding.root)

/** The tryout chat's entry to the DIY theme maker. */
class DiyKeyboardViewHolder(val binding: LinearRootBinding) : RecyclerView.ViewHolder(binding.root)

/** An ad row of the tryout chat. */
class AdViewHolder(val binding: FramePairBinding) : RecyclerView.ViewHolder(binding.rootView)
