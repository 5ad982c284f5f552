package util

/** Build switches and the way the app was opened. */
object BuildFlags {
    /** Off in a release build. */
    const val DEBUG_BUILD = false
    const val debug = DEBUG_BUILD

    /**
     * Where the user came into the app from; the keyboard sets it (e.g.
     * "keyboard_top_recommend_sticker") just before it opens the app.
     */
    @JvmField
    var entrySource = "default"

    /** Sent as "open_type" with the app's events. */
    val openType: String
        get() = entrySource
}
