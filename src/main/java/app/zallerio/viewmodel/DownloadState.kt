package app.zallerio.viewmodel

/**
 * APPLIED or ADD come from the applied font; DOWNLOADING and APPLY follow downloadZalleRio.
 */
enum class DownloadState {
    APPLIED,
    APPLY,
    ADD,
    DOWNLOADING
}
