package tags

/** A named marker value. */
class ResultTag(val name: String) {
    override fun toString() = name
}
