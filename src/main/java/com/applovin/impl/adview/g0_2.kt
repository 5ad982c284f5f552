package com.applovin.impl.adview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** The app's layout inflation helper used by the native ad renderers. */
object g0_2 {
    /** Inflates layout with parent's inflater; name is the checked argument's name. */
    @JvmStatic
    fun b(parent: ViewGroup, name: String, layout: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layout, root, attachToRoot)
}
