package singular

/**
 * Builds, only when invoked, an init log line from the config's string form.
 */
class InitLog(private val config: nn.c) : () -> String {
    override fun invoke(): String {
        return "init $config"
    }
}
