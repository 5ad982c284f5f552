package adunit

/** The text is built only when invoked. */
object ConfigVersionMessage : () -> String {
    override fun invoke(): String = "AdPack config version: ${AdUnitLoader.configVersion}"
}
