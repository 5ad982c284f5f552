package adsize

/** The text is built only when invoked. */
class AdWidthMessage(private val adWidth: Int) : () -> String {
    override fun invoke(): String = "banner adWidth: $adWidth dp"
}
