/*
 * The two actions the theme-apply screen receives through ThemeApplyViewModel's action.
 */
package app.themeeditor

enum class ThemeApplyAction {
    APPLY,
    PURCHASE
}
