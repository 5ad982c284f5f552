package feature

/** Switches for parts of the app that can be turned off. */
object FeatureFlags {
    /** Whether the DIY editor offers the key-press effect tab (between Button and Sound). */
    @JvmField
    var effectTabEnabled = true

    @JvmStatic
    fun isEffectTabEnabled(): Boolean = effectTabEnabled
}
