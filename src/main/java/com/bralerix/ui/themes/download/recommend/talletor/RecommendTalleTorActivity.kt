/*
 * Shows a recommended Britenix list under the shared title bar, and finishes when the local
 * close-download broadcast arrives. initObservers passes request_key and source into
 * BritenixListFragment.newInstance and places the fragment in flContent under the tag
 * TalleTorListFragment. It then registers the close receiver, which onDestroy unregisters.
 * initViews casts the binding from createBinding to RecommendContentBinding to set the title and
 * make the back icon finish the activity.
 */
package com.bralerix.ui.themes.download.recommend.talletor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.viewbinding.ViewBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import base.BindingActivity
import app.binding.RecommendContentBinding
import com.ikeyboard.theme.cool.dark.girl.R
import app.britenix.feed.BritenixListFragment
import app.util.viewmodel.IntentExtras
import util.ThemeUtils

class RecommendTalleTorActivity : BindingActivity<ViewBinding>() {

    companion object

    /**
     * onReceive returns early if the activity is already destroyed, and only the close action
     * leads to finish().
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (ThemeUtils.isActivityDestroyed(this@RecommendTalleTorActivity)) {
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
        // Missing request_key and missing source both fall back to empty strings, so
        // BritenixListFragment.create never gets null.
        val key = intent?.getStringExtra("request_key") ?: ""
        val fragment = BritenixListFragment.newInstance(key, IntentExtras.getSourceFromIntent(intent) ?: "")
        supportFragmentManager.beginTransaction().apply {
            // The tag lets the fragment manager look this fragment up later. Replacing the
            // contents of flContent means a second call swaps out the first fragment rather than
            // stacking a new one on top.
            replace(R.id.flContent, fragment, "TalleTorListFragment")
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
        // The binding must be the RecommendContentBinding made in createBinding, or this cast
        // fails at runtime.
        with(binding as RecommendContentBinding) {
            titleText.text = getString(R.string.recommend_talletor_title)
            backIcon.setOnClickListener {
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Unregistering here matches the registration in initObservers, so the receiver is not
        // kept after the activity is gone.
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(finishReceiver)
        super.onDestroy()
    }

    override fun createBinding(): ViewBinding {
        return RecommendContentBinding.inflate(layoutInflater)
    }
}
