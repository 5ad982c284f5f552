/*
 * Reads the sound from the intent, hands it to the view model, and lets observers drive every view
 * of the page. The applied flag opens the try screen once, then is cleared.
 */
package com.bralerix.sound.ui

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import base.BindingActivity
import com.kika.kikaguide.moduleBussiness.sound.model.Sound
import sound.SoundViewModel
import theme.sound.ApplyStateUpdater
import theme.sound.ConnectionErrorToast
import theme.sound.EnabledVisibility
import theme.sound.LoadPreviewImage
import theme.sound.ProgressUpdater
import theme.sound.SetPreviewDrawable

/**
 * A sound's detail page (extra key_sound): its preview and one action, Apply, which downloads a
 * served sound first; once applied, the try screen follows.
 */
class SoundContentActivity : BindingActivity<SoundContentBinding>() {
    val viewModel by viewModels<SoundViewModel>()

    override fun createBinding(): SoundContentBinding = SoundContentBinding.inflate(layoutInflater)

    override fun initViews() {
        @Suppress("DEPRECATION")
        val sound = intent.getParcelableExtra<Sound>("key_sound")
        // Without a sound the page closes before the view model is initialised, so no observer
        // ever sees an empty state.
        if (sound == null) {
            finish()
            return
        }
        // Falls back to the internal name when the sound has no title.
        binding.titleText.text = sound.title ?: sound.name
        binding.backButton.setOnClickListener { finish() }
        binding.applyLayout.setOnClickListener { viewModel.apply() }
        viewModel.init(sound)
    }

    override fun initObservers() {
        viewModel.applyState.observe(this, Observer(ApplyStateUpdater(this)))
        viewModel.progress.observe(this, Observer(ProgressUpdater(this)))
        viewModel.previewImage.observe(this, Observer(LoadPreviewImage(this)))
        viewModel.previewDrawable.observe(this, Observer(SetPreviewDrawable(this)))
        viewModel.enabled.observe(this, Observer(EnabledVisibility(this)))
        viewModel.dataError.observe(this, Observer(ConnectionErrorToast))
        viewModel.applied.observe(this) { applied ->
            if (applied) {
                // LiveData hands its last value to each new observer, for example after the
                // activity is recreated. Resetting the flag first stops a stale true from opening
                // the try screen a second time.
                viewModel.applied.value = false
                startActivity(KeyboardSoundTryActivity.newIntent(this))
            }
        }
    }
}
