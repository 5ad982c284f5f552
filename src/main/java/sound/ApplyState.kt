package sound

/** The sound detail screen's action: Apply, downloading, applying, and applied (submitted). */
enum class ApplyState {
    APPLY,
    DOWNLOADING,
    APPLYING,
    SUBMIT
}
