/*
 * Callback contract for click, dismiss and position-based selection events.
 */
package theme.holders

interface ActionListener {
    fun onClick()

    fun onDismiss()

    fun onSelect(position: Int)
}
