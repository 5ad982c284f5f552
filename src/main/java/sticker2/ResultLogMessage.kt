/*
 * Formats a request code and success flag into a log string, built each time it is invoked.
 */
package sticker2

internal class ResultLogMessage(private val requestCode: Int, private val isSuccess: Boolean) :
    () -> Any {
    override fun invoke() = "request code = $requestCode, isSuccess = $isSuccess"
}
