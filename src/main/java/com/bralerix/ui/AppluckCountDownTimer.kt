/*
 * Drives the countdown label of an AppluckTimeManager from the platform CountDownTimer. Each tick
 * records the remaining time on the manager and updates the label, and finishing swaps the label
 * for the finish layout and flags the manager as done.
 */
package com.bralerix.ui

import android.os.CountDownTimer
import androidx.core.view.isGone
import com.ikeyboard.theme.cool.dark.girl.R
import extensions.hide
import extensions.show

class AppluckCountDownTimer(
    millisFromFuture: Long,
    private val manager: AppluckTimeManager,
    countDownInterval: Long
) : CountDownTimer(millisFromFuture,countDownInterval){
    override fun onFinish() {
        manager.binding.tvCountDown.hide()
        manager.binding.llAppluckFinish.show()
        manager.finished.value = true
        manager.remainingMillis = 0L
        manager.isCounting = false
    }

    override fun onTick(millisUntilFinished: Long) {
        val context = manager.binding.tvCountDown.context
        manager.remainingMillis = millisUntilFinished
        // Whole seconds come from integer division, so 4,999 ms left shows as 4.
        manager.binding.tvCountDown.text = String.format(
            context.getString(R.string.appluck_count_down),
            (millisUntilFinished / 1000).toInt()
        )
        if (manager.binding.tvCountDown.isGone) {
            manager.binding.tvCountDown.show()
        }
    }
}
