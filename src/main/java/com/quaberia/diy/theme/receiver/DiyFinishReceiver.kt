package com.quaberia.diy.theme.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Closes a DIY screen when the local broadcast action_finish_diy_event arrives (sent once the DIY
 * theme is saved, so the whole DIY stack closes).
 */
abstract class DiyFinishReceiver : BroadcastReceiver() {

    abstract fun onFinish()

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "action_finish_diy_event") {
            onFinish()
        }
    }
}
