package singular

/**
 * One shared instance is enough, because this fixed uninstall failure message takes no inputs.
 */
object UninstallFailedLog : () -> String {
    override fun invoke(): String {
        return "trackUninstall failed"
    }
}
