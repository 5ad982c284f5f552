/*
 * Shows one text-face pack and lets the user add it to the keyboard. The view model is built from
 * the launching intent, so the key_emoticon and key_source extras set by newIntent are what it
 * starts from. Each LiveData of the view model gets its own observer, and each observer is
 * constructed with the activity itself. The buttons start the download and save, or hand over to
 * the exit observer.
 */
package com.bralerix.emoticon.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.emoticon.observers.EmoticonDataErrorObserver
import app.emoticon.observers.EmoticonExitObserver
import app.emoticon.observers.EmoticonIconObserver
import app.emoticon.observers.EmoticonImageObserver
import app.emoticon.observers.EmoticonListObserver
import app.emoticon.observers.EmoticonProgressObserver
import app.emoticon.observers.EmoticonStatusObserver
import app.emoticon.observers.EmoticonTitleObserver
import app.emoticon.store.EmoticonStore
import base.BindingActivity
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity
import emoticon.viewmodel.EmoticonViewModel
import emoticon.viewmodel.EmoticonViewModelFactory
import emoticon.viewmodel.downloadEmoticonCoroutine
import kotlinx.coroutines.launch

/**
 * One text-face pack (extra key_emoticon): cover, title and faces; Download adds it to the
 * keyboard's text faces with a short progress, Apply opens the try-out keyboard.
 */
class EmoticonContentActivity : BindingActivity<EmoticonContentBinding>() {
    /**
     * Built on first use. The factory receives the intent, so the extras must already be in place
     * when the view model is first read.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, EmoticonViewModelFactory(intent))[EmoticonViewModel::class.java]
    }

    /** Cleared when the page closes into the try-out; no exit ad is configured for text faces. */
    var showAdOnFinish = true

    /**
     * Public ways to reach the view model and the binding from code that holds only the activity.
     */
    fun viewModel(): EmoticonViewModel = viewModel

    fun requireBinding(): EmoticonContentBinding = binding

    override fun createBinding() = EmoticonContentBinding.inflate(layoutInflater)

    override fun initViews() {
        // Three faces per row.
        binding.emoticonList.layoutManager = GridLayoutManager(this, 3)
        binding.ivBack.setOnClickListener { finish() }
        binding.btnDownload.setOnClickListener {
            // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed. The
            // pack is saved only after the download call returns, and only when the view model
            // holds a pack.
            lifecycleScope.launch {
                viewModel.downloadEmoticonCoroutine()
                viewModel.emoticon?.let { EmoticonStore.saveEmoticon(it) }
            }
        }
        binding.btnApply.setOnClickListener { EmoticonExitObserver(this).invoke(true) }
    }

    override fun initObservers() {
        viewModel.titleLiveData.observe(this, EmoticonTitleObserver(this))
        viewModel.verticalCoverLiveData.observe(this, EmoticonImageObserver(this))
        viewModel.verticalResIdLiveData.observe(this, EmoticonIconObserver(this))
        val list = EmoticonListObserver(this)
        // A value that is not an ArrayList reaches the list observer as null.
        viewModel.itemsLiveData.observe(this) { list(it as? ArrayList<*>) }
        viewModel.stateLiveDataView.observe(this, EmoticonStatusObserver(this))
        viewModel.progressView.observe(this, EmoticonProgressObserver(this))
        // A null value counts as false.
        viewModel.loadingLiveData.observe(this) { EmoticonDataErrorObserver(it == true) }
    }

    companion object {
        fun newIntent(context: Context, emoticon: EmoticonEntity, source: String?): Intent =
            Intent(context, EmoticonContentActivity::class.java)
                .putExtra("key_emoticon", emoticon)
                .putExtra("key_source", source)
    }
}
