package so

import android.net.Uri

/** Told when the video wallpaper's video changes while its engine runs. */
interface UriListener {
    fun onUriChanged(uri: Uri)
}
