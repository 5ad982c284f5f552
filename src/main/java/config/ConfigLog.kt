package config

/** The text is built only when invoked. */
class ConfigLog(private val entry: ConfigStore.ConfigEntry, private val willShow: Boolean) : () -> String {
    override fun invoke(): String = "$entry willShow=$willShow"
}
