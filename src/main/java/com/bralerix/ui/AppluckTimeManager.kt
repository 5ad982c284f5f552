package com.bralerix.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.binding.WebPageBinding

/**
 * The partner page's reward countdown: it runs while the page is in front, pauses behind it or
 * under the exit prompt, and once it has run out the reward is earned (rewardResult true) for the
 * caller that asked with requestCode.
 */
class AppluckTimeManager(val binding: WebPageBinding) : DefaultLifecycleObserver {
    var requestCode = 0
    var remainingMillis = 0L
    var isCounting = false
    val rewardResult = MutableLiveData<Boolean>()

    /** Set when the countdown runs out; that earns the reward. */
    val finished = object : MutableLiveData<Boolean>() {
        override fun setValue(value: Boolean?) {
            super.setValue(value)
            if (value == true) rewardResult.value = true
        }
    }

    private var timer: AppluckCountDownTimer? = null
    private var paused = false

    fun setup(request: Int, rewardSeconds: Int) {
        requestCode = request
        if (!isCounting && finished.value != true) remainingMillis = rewardSeconds * 1000L
    }

    /** Leaving early needs a confirmation while reward time is left. */
    fun isExitConfirmNeeded(): Boolean = remainingMillis > 0 && finished.value != true

    fun pauseTimer(pause: Boolean) {
        paused = pause
        if (pause) stop() else start()
    }

    private fun start() {
        if (isCounting || paused || remainingMillis <= 0) return
        isCounting = true
        timer = AppluckCountDownTimer(remainingMillis, this, 1000L).also { it.start() }
    }

    private fun stop() {
        timer?.cancel()
        timer = null
        isCounting = false
    }

    override fun onResume(owner: LifecycleOwner) = start()

    override fun onPause(owner: LifecycleOwner) = stop()
}
