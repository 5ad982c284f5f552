/*
 * Wraps the first connect failure as its cause, and starts lastConnectException at that same
 * failure.
 */
package network.connection

import java.io.IOException

/**
 * 'Connect route error'.
 */
class RouteException(val firstConnectException: IOException): RuntimeException(firstConnectException) {

    var lastConnectException: IOException = firstConnectException

}
