/*
 * Loads one sticker group into a view model that survives recreation. Observers then drive the
 * title, avatar, sticker grid, progress and action button from that model's live data. The action
 * button defers to the view model, which decides between adding and applying. Tapping a sticker
 * opens it alone in a dialog.
 */
package com.bralerix.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.Sticker2ContentBinding
import app.sticker.adapter.StickerAdapter
import app.sticker.ui.AvatarLoader
import app.sticker.ui.DataErrorToast
import app.sticker.ui.GifLabelObserver
import app.sticker.ui.ProgressObserver
import app.sticker.ui.ResultSetter
import app.sticker.ui.StickerListConsumer
import app.sticker.ui.StickerTextObserver
import app.sticker.ui.StickerViewStateObserver
import app.sticker.ui.TryoutExitObserver
import base.BindingActivity
import com.bralerix.model.Sticker2
import com.bumptech.glide.Glide
import com.ikeyboard.theme.cool.dark.girl.R
import stickers.Listener

/**
 * A sticker group of the older store: avatar, name and label, its stickers, and Add (with its
 * progress), then Apply in the try-out keyboard. An added group goes back to the list as result
 * 32768 with the "group".
 */
class Sticker2ContentActivity : BindingActivity<Sticker2ContentBinding>() {

    private val viewModel: Sticker2ContentViewModel by viewModels()

    /**
     * A sticker tap passes only its image url; the second argument is ignored.
     */
    val adapter = StickerAdapter(Listener { imageUrl, _ -> showSticker(imageUrl) })

    fun binding(): Sticker2ContentBinding = binding

    override fun createBinding() = Sticker2ContentBinding.inflate(layoutInflater)

    /**
     * Falls back to a fixed name when the caller gave none.
     */
    override fun getPageName() = intent?.getStringExtra("page_name") ?: "sticker2_content"

    override fun initViews() {
        // The group may be missing, in which case the title stays empty and the view model gets
        // null.
        val group = intent?.getParcelableExtra<Sticker2.StickerGroup>("group")
        binding.titleText.text = group?.name
        binding.backIcon.setOnClickListener { finish() }
        // Four stickers per row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.adapter = adapter
        binding.actionButton.setOnClickListener { viewModel.onAction() }
        // Retry prefers the group the view model already holds and uses the intent's group only if
        // it has none.
        binding.retryView.setOnClickListener { viewModel.load(viewModel.group ?: group) }
        // After a configuration change the view model still has a state, so the group is not
        // loaded again.
        if (viewModel.state.value == null) viewModel.load(group)
    }

    override fun initObservers() {
        viewModel.state.observe(this, Observer(StickerViewStateObserver(this)))
        viewModel.avatar.observe(this, Observer(AvatarLoader(this)))
        viewModel.gifLabel.observe(this, Observer(GifLabelObserver(this)))
        viewModel.text.observe(this, Observer(StickerTextObserver(this)))
        viewModel.stickers.observe(this, Observer(StickerListConsumer(this)))
        viewModel.progress.observe(this, Observer(ProgressObserver(this)))
        viewModel.result.observe(this, Observer(ResultSetter(this)))
        viewModel.exit.observe(this, Observer(TryoutExitObserver(this)))
        viewModel.dataError.observe(this, Observer(DataErrorToast))
        viewModel.added.observe(this) { added ->
            binding.actionButton.setText(if (added) R.string.sticker_apply else R.string.sticker_add)
        }
        viewModel.progress.observe(this) { progress ->
            val adding = progress in 0..99
            binding.actionButton.visibility = if (adding) View.GONE else View.VISIBLE
            (binding.progressBar.parent as View).visibility = if (adding) View.VISIBLE else View.GONE
        }
    }

    private fun showSticker(imageUrl: String?) {
        // A plain ImageView is the dialog's whole content; Glide fills it, and the load is tied to
        // that view.
        val image = ImageView(this)
        Glide.with(image).load(imageUrl).into(image)
        AlertDialog.Builder(this).setView(image).show()
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, group: Sticker2.StickerGroup, pageName: String?): Intent =
            Intent(context, Sticker2ContentActivity::class.java)
                .putExtra("group", group)
                .putExtra("page_name", pageName)
    }
}
