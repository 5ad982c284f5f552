package logging

/** Ad log switch and tag (also imported as ad.log.AdLogConfig and adlog.AdLogConfig). AdManager sets both. */
object AdLogConfig {
    @JvmField
    var debug = false

    @JvmField
    var tag = "AdPack"

    val enabled: Boolean get() = debug

    val TAG: String get() = tag
}
