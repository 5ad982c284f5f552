/*
 * The button states that updateButtonState publishes for an emoticon.
 */
package emoticon.viewmodel

enum class DownloadState{
    ADDED, ADD, DOWNLOAD, DOWNLOADING
}
