/*
 * A random 32-character hex id, built once for the process: a 36-character UUID with its 4 dashes
 * removed.
 */
package app.signing

import java.util.UUID

object UniqueId {
    val value: String = UUID.randomUUID().toString().replace("-", "")
}
