package ui.wallpaper

import app.binding.RatioImageCardBinding2
import app.binding.RecyclerListBinding

// My wallpapers' screens call the shared bindings' views by their layout ids.

internal val RecyclerListBinding.adContainer get() = emptyContainer
internal val RecyclerListBinding.llEmpty get() = leftPanel
internal val RecyclerListBinding.llFindMore get() = rightPanel
internal val RecyclerListBinding.recyclerView get() = list

internal val RatioImageCardBinding2.ivDelete get() = imageA
internal val RatioImageCardBinding2.ivMark get() = imageB
