package app.diy.background

/**
 * Paging of the DIY background list: isHome stays true while the server may have a further page,
 * so that reaching the end of the list asks for it (onExposed); after the last page it is false
 * (onUnExposed).
 */
class DiyTracker private constructor() {
    var isHome = true

    companion object {
        private val tracker = DiyTracker()

        @JvmStatic
        fun getInstance() = tracker
    }
}
