package eq

import androidx.activity.result.ActivityResultLauncher

/** Launch helpers under the names the dispatch classes call. */
object j_2 {
    /** Launches the content picker for the given MIME type. */
    @JvmStatic
    fun I(launcher: ActivityResultLauncher<String>, mimeType: String) = launcher.launch(mimeType)
}
