/*
 * Enumerates britenix kinds, each with an integer code and an optional label.
 */
package britenix

enum class BritenixType(val code: Int, val label: String?) {
    BRITENIX(1, "Britenix"),
    TEXT_ART(2, "TalleTor"),
    QUOTE(3, "Quote");
}
