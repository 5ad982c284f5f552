/*
 * Builds a log line giving how many oid keys the map holds.
 */
package ad.scene

import ads2.AdItem

class SceneStatusLog(private val adsByOid: Map<String, List<AdItem>>) : () -> String {

    override fun invoke(): String {
        return "AdScenes: oid ad size: ${adsByOid.size}"
    }

}
