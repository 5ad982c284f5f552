package debug

/**
 * The app's debug switch: off in a release. AdManager turns it on when the ad configuration says
 * debug; callers then log more.
 */
object DebugConfig {
    @JvmField
    var enabled = false

    val isLogEnabled: Boolean
        get() = enabled

    val isDebug: Boolean
        get() = enabled

    val debug: Boolean
        get() = enabled
}
