package com.bralerix.ikeyboarduirestruct

/** A host screen with its own tab bar, told by the Customize+ store when its tab has changed. */
interface NavigationActivityNew {
    fun updateTabState(selected: Boolean)
}
