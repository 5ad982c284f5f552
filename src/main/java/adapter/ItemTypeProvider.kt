package adapter

/** A list item that names the view type its adapter shows it with. */
interface ItemTypeProvider {
    fun getItemType(): Int
}
