/*
 * Three load phases: in progress, finished, or failed.
 */
package theme.holders

enum class LoadState {
    LOADING,
    COMPLETE,
    ERROR,
}
