/*
 * Stores the created application in a static field and builds a main-looper Handler in onCreate,
 * so other code can reach both without a Context.
 */
package com.bralerix.plugin.manager

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper

/** The application: holds itself and a main-thread handler for the whole app. */
class App : Application() {

    var mainHandler: Handler? = null
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        mainHandler = Handler(Looper.getMainLooper())
    }

    companion object {
        /**
         * getInstance and getContext throw UninitializedPropertyAccessException if called before
         * onCreate sets this.
         */
        private lateinit var instance: App

        @JvmStatic
        fun getInstance(): App = instance

        @JvmStatic
        fun getContext(): Context = instance.applicationContext
    }
}
