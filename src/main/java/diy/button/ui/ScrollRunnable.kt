package diy.button.ui

import com.quaberia.diy.theme.res.button.model.DiyButtonItem

/**
 * Brings back the button style chosen before the screen was recreated: selects it, tells the
 * editor, and scrolls the list to it. A style that is not ready on this device is left alone.
 */
class ScrollRunnable(private val fragment: DiyButtonFragment) : Runnable {
    override fun run() {
        val adapter = fragment.buttonAdapter
        val index = adapter.items.indexOfFirst { it is DiyButtonItem && it.key == fragment.lastSelectId }
        val item = adapter.items.getOrNull(index) as? DiyButtonItem ?: return
        if (item.status != 1) return
        adapter.selectButton(item.key, false, null)
        fragment.listener?.onButtonSelected(item)
        fragment.binding.list.scrollToPosition(index)
    }
}
