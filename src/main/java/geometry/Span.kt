package geometry

/** A body's collision filter: group, the category it is in, and the mask of categories it meets. */
class Span(val extent: Extent) {
    class Extent(val group: Int, val mask: Int, val category: Int)
}
