package ui.wallpaper.list

import androidx.viewbinding.ViewBinding
import app.binding.StatusListBinding
import base.BaseBindingFragment

// The category grid calls StatusListBinding's views by their layout ids.

internal val StatusListBinding.moreRV get() = recyclerView
internal val StatusListBinding.statusPage get() = statusPageView

/** The binding while the fragment has a view, else null. */
internal val <VB : ViewBinding> BaseBindingFragment<VB>.realBinding: VB? get() = if (view != null) binding else null
internal val <VB : ViewBinding> BaseBindingFragment<VB>.viewBinding: VB? get() = realBinding

internal val app.binding.TextRowBinding.applyButton get() = text
