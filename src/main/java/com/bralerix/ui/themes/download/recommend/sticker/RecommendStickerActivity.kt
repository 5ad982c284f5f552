/*
 * Shows a recommended sticker list under a shared title bar, and closes itself when a local
 * broadcast with the close-download action arrives. initObservers builds the list fragment from
 * the intent's request_key and source, puts it into flContent, and then registers the close
 * receiver with LocalBroadcastManager. onDestroy removes that registration. initViews relies on
 * createBinding having inflated RecommendContentBinding, because it casts the binding to that type
 * to set the title and back icon.
 */
package com.bralerix.ui.themes.download.recommend.sticker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.viewbinding.ViewBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import base.BindingActivity
import app.binding.RecommendContentBinding
import com.ikeyboard.theme.cool.dark.girl.R
import app.util.viewmodel.IntentExtras
import sticker.list.StickerListFragment
import util.ThemeUtils

class RecommendStickerActivity : BindingActivity<ViewBinding>() {
    companion object {}

    /**
     * The receiver ignores broadcasts once ThemeUtils reports the activity destroyed, and it
     * ignores any action other than the close action.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (ThemeUtils.isActivityDestroyed(this@RecommendStickerActivity)) {
                return
            }
            when (intent?.action) {
                "action_close_download_activity" -> {
                    finish()
                }
            }
        }

    }

    override fun initObservers() {
        // If request_key is missing, an empty key is passed on instead of null.
        val key = intent?.getStringExtra("request_key") ?: ""
        val fragment = StickerListFragment.Factory.create(key, IntentExtras.getSourceFromIntent(intent))
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.flContent, fragment, "StickerListFragment")
            // commitAllowingStateLoss lets the swap run even after state is saved, but the change
            // may then be lost if the activity is restored.
            commitAllowingStateLoss()
        }

        val filter = IntentFilter().apply {
            addAction("action_close_download_activity")
        }
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            finishReceiver, filter
        )
    }

    override fun initViews() {
        // The cast only holds because createBinding returns RecommendContentBinding.
        with(binding as RecommendContentBinding) {
            titleText.text = getString(R.string.recommend_sticker_title)
            backIcon.setOnClickListener {
                this@RecommendStickerActivity.finish()
            }
        }
    }

    override fun onDestroy() {
        // This pairs with the registration in initObservers. It runs before super.onDestroy so no
        // close broadcast reaches the activity during teardown.
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(finishReceiver)
        super.onDestroy()
    }

    override fun createBinding(): ViewBinding {
        return RecommendContentBinding.inflate(layoutInflater)
    }
}
