package com.bralerix.ui.themes.detail

/**
 * Passes the activity's intent to its view model
 */
class ThemeDetailIntentLauncher(private val activity: ThemeDetailActivity) : () -> Unit {

    override fun invoke() {
        // Does nothing when the activity has no intent.
        activity.intent?.let { intent ->
            activity.viewModel.initFromIntent(intent, activity.isTryoutMode())
        }
    }
}
