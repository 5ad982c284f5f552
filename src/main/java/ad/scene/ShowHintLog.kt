/*
 * Builds a log line saying ads from a source need show().
 */
package ad.scene

class ShowHintLog(private val source: String) : () -> String {

    override fun invoke(): String {
        return "ads from $source should be shown with show()"
    }

}
