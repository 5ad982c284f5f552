package britenix

/**
 * Pairs a britenix type with a page title and key, and either of these may be null.
 */
data class BritenixPageCategory(
    val britenixType: BritenixType,
    val title: String?,
    val key: String?
)
