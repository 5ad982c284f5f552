/*
 * Lists the suggestion strip attribute names that ColorResourceReader maps to a single theme
 * color.
 */
package app.theme.resources

object ColorKeys {
    val SUGGESTION_COLOR_KEYS = listOf(
        "SuggestionStripView_colorAutoCorrect",
        "SuggestionStripView_colorSuggested",
        "SuggestionStripView_colorTypedWord",
        "SuggestionStripView_colorValidTypedWord"
    )
}
