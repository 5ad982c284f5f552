/*
 * Chooses the proxies a connection attempt will go through, and reports whether any route is left
 * to try. Route selection is finished only when every proxy has been used and no postponed route
 * remains.
 */
package network.connection

import network.Address
import network.Call
import network.EventListener
import network.Route
import route.RouteDatabase
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.NoSuchElementException

/**
 * Selects routes to connect to an origin server.
 */
internal class RouteSelector(
    private val address: Address,
    private val routeDatabase: RouteDatabase,
    private val call: Call,
    private val eventListener: EventListener
) {

    private var proxies = emptyList<Proxy>()
    private var nextProxyIndex: Int = 0
    private var inetSocketAddresses: List<InetSocketAddress> = emptyList()
    private val postponedRoutes = mutableListOf<Route>()

    init {
        val url = address.url
        // An explicit proxy on the address overrides the proxy selector.
        proxies = address.proxy.let {
            if (it != null) {
                listOf(it)
            } else {
                val uri = url.toUri()
                // A URI without a host is never passed to the selector; it goes direct.
                if (uri.host == null) {
                    listOf(Proxy.NO_PROXY)
                } else {
                    // A null or empty selector result falls back to a single direct proxy, so at
                    // least one proxy is always tried.
                    address.proxySelector.select(uri)?.takeIf { proxies -> proxies.isNotEmpty() }?.toList()
                        ?: listOf(Proxy.NO_PROXY)
                }
            }
        }
        nextProxyIndex = 0
    }

    /** Returns true if there's another route to attempt. */
    fun hasNextRoute(): Boolean {
        return hasNextProxy() || postponedRoutes.isNotEmpty()
    }

    private fun hasNextProxy(): Boolean {
        return nextProxyIndex < proxies.size
    }

    /**
     * Iterates over a fixed list of routes once. Calling next past the end throws
     * NoSuchElementException.
     */
    class Selection(private val routes: List<Route>) {
        private var index: Int = 0
        operator fun hasNext(): Boolean = index < routes.size

        operator fun next(): Route {
            if (!hasNext()) throw NoSuchElementException()
            return routes[index++]
        }
    }
}
