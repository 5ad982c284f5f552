package so

/** The engine of the video wallpaper that is set (not a preview), while it runs. */
object EngineRegistry {
    @Volatile
    var currentEngine: UriListener? = null
}
