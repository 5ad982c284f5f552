package com.bralerix.ui.dialog.appexchange

/** The remote-config JSON of one cross-promotion dialog: its switch, its caps and the apps it offers. */
class AppExchangeData(
    val enable: Boolean = false,
    val limitDaily: Int = 0,
    val limitLifeTime: Int = 0,
    val appContent: List<AppContent>? = null,
)
