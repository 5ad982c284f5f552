package com.android.inputmethod.latin.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.callback.CallbackDispatcher
import app.setup.BottomSetupDialog
import app.setup.RESULT_CODE_STEP_1
import app.setup.SetupCallback
import app.setup.SetupDialogManager
import app.setup.UniKeyboard
import app.setup.getImeSetupState
import com.bralerix.plugin.keyboard.KeyboardStateChecker

/**
 * Sets the keyboard up over the screen that asked for it: shows the two-step sheet chosen by
 * remote config, polls the keyboard's state while it shows, ticks step 1 once the keyboard is
 * enabled, and finishes with RESULT_OK once it is chosen (RESULT_CANCELED when the sheet is closed).
 */
class SetupKeyboardActivity : AppCompatActivity(), SetupCallback {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /** Message 0 shows the sheet again, at the keyboard's current step. */
    @JvmField
    var handler: Handler? = Handler(Looper.getMainLooper()) { message ->
        if (message.what == 0) {
            showSetup()
        }
        true
    }
    val dialogManager = SetupDialogManager()
    lateinit var checker: KeyboardStateChecker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checker = KeyboardStateChecker(this, mainHandler) { state -> onKeyboardState(state) }
        supportFragmentManager.setFragmentResultListener(BottomSetupDialog.REQUEST_CODE_SETUP, this, CallbackDispatcher(this, 0))
        if (savedInstanceState == null) {
            showSetup()
        }
    }

    override fun onResume() {
        super.onResume()
        checker.start()
    }

    override fun onDestroy() {
        checker.stop()
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun showSetup() {
        val state = getImeSetupState()
        if (state == 0) {
            finishSetup()
        } else if (!dialogManager.isDialogReady()) {
            val themeName = intent.getBundleExtra(EXTRA_BUNDLE)?.getString("name")
            dialogManager.showSetupDialog(if (state == 1) 1 else 2, supportFragmentManager, themeName)
        }
    }

    /** Step 1 done ticks the first step and opens the second; both done finishes the setup. */
    fun onKeyboardState(state: Int) {
        when (state) {
            2 -> dialogManager.updateStep(2)
            0 -> {
                dialogManager.updateStep(3)
                finishSetup()
            }
            else -> dialogManager.updateStep(1)
        }
    }

    override fun onStepRefresh() {
        checker.check()
    }

    /** A sheet's step row was tapped: the system's settings to enable the keyboard, or its picker to choose it. */
    fun onSetupStepResult(resultCode: String) {
        if (resultCode == RESULT_CODE_STEP_1) UniKeyboard.enableInput(this) else UniKeyboard.switchInput(this)
        checker.start()
    }

    fun onSetupCanceled() {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun finishSetup() {
        if (!isFinishing) {
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        const val EXTRA_BUNDLE = "extra_bundle"

        @JvmField
        val companion = this

        @JvmStatic
        fun newIntent(context: Context, bundle: Bundle?): Intent =
            Intent(context, SetupKeyboardActivity::class.java).putExtra(EXTRA_BUNDLE, bundle)

        @JvmStatic
        fun createIntent(context: Context, bundle: Bundle?): Intent = newIntent(context, bundle)

        @JvmStatic
        fun a(context: Context, bundle: Bundle?): Intent = newIntent(context, bundle)
    }
}
