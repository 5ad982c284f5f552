/*
 * Runs one cleanup pass over a connection pool and returns how many nanoseconds to wait before the
 * next pass. Each pooled connection is locked while its allocation count is pruned. Busy
 * connections are only counted, while idle ones are compared to find the one idle the longest.
 * That connection is evicted when it has outlived the pool's keep-alive or when there are more
 * idle connections than the pool allows. Otherwise the wait is the time left until it would
 * expire.
 */
package network.connection

import concurrent.NamedTask
import netutil.NetUtil

internal class IdleConnectionCleaner(
    private val pool: ConnectionPool,
    name: String
) : NamedTask(name, true) {

    /**
     * cleanup the oldest connection and return the duration of next cleanup.
     */
    override fun cleanup(): Long {
        val now = System.nanoTime()
        var connectionCount = 0
        var activeConnectionCount = 0
        var longestAliveNanosAtNow = Long.MIN_VALUE
        var longestRealConnection: RealConnection? = null
        for (realConnection in pool.connections) {
            synchronized(realConnection) {
                // A connection that still carries calls after pruning counts as active and is
                // never an eviction candidate.
                if (pool.pruneAndGetAllocationCount(realConnection, now) > 0) {
                    activeConnectionCount++
                    return@synchronized
                }
                connectionCount++
                val aliveNanosAtNow = now - realConnection.idleAtNs
                if (aliveNanosAtNow > longestAliveNanosAtNow) {
                    longestAliveNanosAtNow = aliveNanosAtNow
                    longestRealConnection = realConnection
                }
            }
        }
        val maxKeepAliveNanos = pool.keepAliveDuration
        return when {
            longestAliveNanosAtNow >= maxKeepAliveNanos || connectionCount > pool.maxIdleConnections -> {
                // evict the connection.
                val longestAliveRealConnection = longestRealConnection!!
                synchronized(longestAliveRealConnection) {
                    if (longestAliveRealConnection.calls.isNotEmpty()) return 0L
                    // The candidate is checked again under its lock. If it gained a call or its
                    // idle timestamp moved since the scan, it stays in the pool and 0 asks for an
                    // immediate rescan.
                    if (longestAliveRealConnection.idleAtNs + longestAliveNanosAtNow != now) return 0L
                    longestAliveRealConnection.noNewExchanges = true
                    pool.connections.remove(longestAliveRealConnection)
                }
                NetUtil.closeQuietly(longestAliveRealConnection.socket!!)
                // When the last connection has been removed, queued cleanup work is cancelled.
                if (pool.connections.isEmpty()) pool.cleanupQueue.cancelAll()
                // At most one connection is evicted per pass, so 0 requests another pass right
                // away.
                0L
            }

            // For example, a keep-alive of 300 s and a longest idle time of 100 s give a wait of
            // 200 s.
            connectionCount > 0 -> {
                // next cleanup.
                maxKeepAliveNanos - longestAliveNanosAtNow
            }

            activeConnectionCount > 0 -> {
                // no cleanup needed.
                maxKeepAliveNanos
            }

            else -> {
                // no cleanup needed.
                -1L
            }
        }
    }

}
