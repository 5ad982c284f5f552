/*
 * Shows the shared recommend layout with the zallerio title and puts a plain Fragment into
 * flContent through a commit that tolerates state loss. It registers no close receiver, so the
 * close-download broadcast does not finish this screen; only the back icon does.
 */
package com.bralerix.ui.themes.download.recommend.zallerio

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import base.BindingActivity
import app.binding.RecommendContentBinding
import com.ikeyboard.theme.cool.dark.girl.R

class RecommendZalleRioActivity : BindingActivity<ViewBinding>() {

    override fun initObservers() {
        intent?.getStringExtra("request_key")
        val fragment = Fragment()
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.flContent, fragment, "StickerListFragment")
            commitAllowingStateLoss()
        }
    }

    override fun initViews() {
        // This depends on createBinding returning RecommendContentBinding.
        with(binding as RecommendContentBinding) {
            titleText.text = getString(R.string.recommend_zallerio_title)
            backIcon.setOnClickListener {
                this@RecommendZalleRioActivity.finish()
            }
        }
    }

    override fun createBinding(): ViewBinding {
        return RecommendContentBinding.inflate(layoutInflater)
    }
}
