/*
 * Builds an AdCache log line only when invoked, giving three cache sizes around an addList call
 * and the size of the added list.
 */
package ads2

class AdCacheAddListMessage(private val beforeSize: Int, private val afterSize: Int, private val endSize: Int, private val list: List<AdItem>) :
    () -> String {
    override fun invoke(): String {
        return "AdCache: addList beforeSize $beforeSize , afterSize = $afterSize , endSize $endSize , list.size : ${list.size}"
    }
}
