package f1

import nativead2.AdViewIdsFactory

/** The MAX provider config: native view ids by oid (a) and the revenue tracker (b). */
class ViewIdsRegistry(
    @JvmField val a: Map<String, AdViewIdsFactory>,
    @JvmField val b: Any?,
)
