/*
 * Shows one cool font's page and wires its buttons and LiveData to a ViewModel built from the
 * launch intent. Back closes the page, Download runs the ViewModel's download in a coroutine, and
 * Apply hands off to ZalleRioApplyObserver. The observer classes receive the activity itself and
 * reach the binding and ViewModel through requireBinding and viewModel(), so those must stay
 * public.
 */
package com.bralerix.zallerio

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.zallerio.ZalleRioApplyObserver
import app.zallerio.ZalleRioContentObserver
import app.zallerio.ZalleRioDataErrorObserver
import app.zallerio.ZalleRioProgressObserver
import app.zallerio.ZalleRioStatusObserver
import app.zallerio.ZalleRioTitleObserver
import app.zallerio.viewmodel.ZalleRioViewModel
import app.zallerio.viewmodel.ZalleRioViewModelFactory
import app.zallerio.viewmodel.downloadZalleRio
import base.BindingActivity
import com.bralerix.zallerio.model.ZalleRioResouce
import kotlinx.coroutines.launch

/**
 * One cool font (extra key_resource): title and sample in the font; Add saves and applies it with a
 * short progress, Apply opens the try-out keyboard.
 */
class ZalleRioContentActivity : BindingActivity<ZalleRioContentBinding>() {
    /**
     * Built on first use from the launch intent; ViewModelProvider returns the same instance for
     * this activity across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ZalleRioViewModelFactory(intent))[ZalleRioViewModel::class.java]
    }

    /** Cleared when the page closes into the try-out; no exit ad is configured for cool fonts. */
    var showAdOnFinish = true

    fun viewModel(): ZalleRioViewModel = viewModel

    fun requireBinding(): ZalleRioContentBinding = binding

    override fun createBinding() = ZalleRioContentBinding.inflate(layoutInflater)

    /**
     * lifecycleScope cancels a running download coroutine when the activity is destroyed.
     */
    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }
        binding.btnDownload.setOnClickListener {
            lifecycleScope.launch { viewModel.downloadZalleRio() }
        }
        binding.btnApply.setOnClickListener { ZalleRioApplyObserver(this).invoke(true) }
    }

    override fun initObservers() {
        val title = ZalleRioTitleObserver(this)
        val content = ZalleRioContentObserver(this)
        // Null values are skipped, so a cleared title or sample leaves the last text on screen.
        viewModel.titleLiveData.observe(this) { it?.let(title) }
        viewModel.sampleLiveData.observe(this) { it?.let(content) }
        viewModel.stateSource.observe(this, ZalleRioStatusObserver(this))
        viewModel.progressSource.observe(this, ZalleRioProgressObserver(this))
        // The data-error observer is passed as a single shared instance rather than built per
        // activity.
        viewModel.invalidResourceLiveData.observe(this, ZalleRioDataErrorObserver)
    }

    companion object {
        /**
         * Puts the resource in as a Serializable extra, since ZalleRioResouce implements
         * Serializable; the source may be null.
         */
        fun newIntent(context: Context, resource: ZalleRioResouce, source: String?): Intent =
            Intent(context, ZalleRioContentActivity::class.java)
                .putExtra("key_resource", resource)
                .putExtra("key_source", source)
    }
}
