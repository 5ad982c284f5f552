package com.applovin.impl.adview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import floating.FloatingUtils

/** The app's layout inflation helper used by the native ad renderers; also asks whether the keyboard floats. */
object g0_2 {
    /** Inflates layout with parent's inflater; name is the checked argument's name. */
    @JvmStatic
    fun b(parent: ViewGroup, name: String, layout: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layout, root, attachToRoot)

    /** Whether the keyboard floats (the menu and the layout panel check it). */
    @JvmStatic
    fun e(): Boolean = FloatingUtils.isFloatingMode()
}
