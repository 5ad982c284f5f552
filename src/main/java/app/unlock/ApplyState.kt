/*
 * Names each state updateApplyState in ThemeDetailViewModel can pick.
 */
package app.unlock

enum class ApplyState {
    APPLIED,
    APPLY,
    DOWNLOAD,
    DOWNLOADING,
    REWARD_UNLOCK,
    FREE,
}
