package com.tallatro.gwp

import android.content.Context

/** The gravity live wallpaper's manager; init keeps the application context it draws with. */
object GwpManager {
    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context
    }
}
