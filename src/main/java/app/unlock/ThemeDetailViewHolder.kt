/*
 * Defines a theme-detail screen as a view binding whose methods switch the visibility of the
 * download icon, action text, progress views and completion mark, and provides one implementation
 * built from an activity. ThemeDetailActivityView binds every required child once in init or
 * throws with the missing view's resource name, so later methods use binding without checks. Each
 * state method changes only the views it names and leaves the rest as they were, so what the
 * screen shows depends on the order of calls. The ad slot is filled by showAd and paused or
 * resumed through AdCoverManager.
 */
package app.unlock

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.ikeyboard.theme.cool.dark.girl.R
import com.kika.kikaguide.moduleBussiness.theme.model.Theme
import com.bralerix.plugin.ad.AdCoverManager

import app.analytics.events.KbDetailNabEvent
import app.binding.ProgressItemsBinding
import app.keyboard.MiscUtils
import app.util.viewmodel.DebouncedClickListener

/**
 * resumeAd and pauseAd default to no-ops, so an implementation without an ad need not override
 * them; every other step is abstract.
 */
abstract class ThemeDetailViewHolder : ViewBinding {

    abstract fun bindStaticViews()

    abstract fun bindTheme(theme: Theme)

    abstract fun setLoading(loading: Boolean)

    abstract fun setOnDownloadClickListener(onDownloadClick: () -> Unit)

    abstract fun showReadyState()

    abstract fun showIdleState()

    abstract fun setProgress(progress: Int)

    abstract fun resetProgress()

    abstract fun showAd()

    open fun resumeAd() {
    }

    open fun pauseAd() {
    }

    abstract fun showDownloadFailed()

    abstract fun showDownloadSuccess()

    abstract fun showDownloadButton()

    abstract fun resetToActionState()

    abstract fun showConnectionError(callback: () -> Unit)

    /**
     * This class sets no click listener on it, so whatever handles close is attached outside the
     * holder.
     */
    abstract val closeButton: ImageView

    /**
     * Keeps the activity both for inflating the layout and for placing the ad in showAd.
     */
    class ThemeDetailActivityView(private val activity: Activity) : ThemeDetailViewHolder() {
        private val binding: ProgressItemsBinding

        override val closeButton: ImageView

        init {
            // Inflate the layout and bind its views, failing on the first missing id
            val view = activity.layoutInflater.inflate(R.layout.theme_detail_activity, null, false)
            // id is updated before each lookup so that, when a lookup returns null, the thrown
            // message names the view that was missing.
            var id = R.id.adContainer
            // Declared outside the run block because it is assigned inside it but read afterwards
            // for closeButton.
            lateinit var closeIV: AppCompatImageView
            binding = run {
                val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run null
                id = R.id.closeIV
                closeIV = ViewBindings.findChildViewById(view, id) ?: return@run null
                id = R.id.contentLayout
                // contentLayout is only required to exist; it is not passed to the binding.
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run null
                id = R.id.descTV
                val descTV = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run null
                id = R.id.iconIV
                val iconIV = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run null
                id = R.id.ivDownloadComplete
                val ivDownloadComplete =
                    ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run null
                id = R.id.loadingBar
                val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run null
                id = R.id.nameTV
                val nameTV = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run null
                id = R.id.pbDownloadPercent
                val pbDownloadPercent = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run null
                id = R.id.promotionIV
                val promotionIV = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run null
                id = R.id.tvAction
                val tvAction = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run null
                id = R.id.tvDownload
                val tvDownload = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run null
                id = R.id.tvDownloadPercent
                val tvDownloadPercent =
                    ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run null
                // The root is cast to ConstraintLayout, so a layout with any other root type fails
                // here with ClassCastException.
                ProgressItemsBinding(
                    view as ConstraintLayout, adContainer, closeIV,
                    descTV, iconIV, ivDownloadComplete, loadingBar, nameTV, pbDownloadPercent, promotionIV,
                    tvAction, tvDownload, tvDownloadPercent
                )
            } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Reached only after every lookup succeeded, so closeIV has been assigned.
            closeButton = closeIV
        }

        /**
         * Serves as the ViewBinding root and as the anchor for the Snackbar and the Toast context
         * below.
         */
        override fun getRoot(): ConstraintLayout = binding.rootView

        /**
         * Same as showDownloadButton: descTV, ivDownloadComplete and loadingBar keep whatever
         * visibility they had.
         */
        override fun resetToActionState() {
            showDownloadButton()
        }

        override fun bindStaticViews() {
            // Returns without binding anything if the root reports no context.
            val context = getRoot().context ?: return
            binding.iconIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notif))
            binding.promotionIV.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.keyboard_preview
                )
            )
            binding.nameTV.text = context.getString(R.string.app_name)
            binding.descTV.apply {
                // The description is a format string filled with the IME name.
                text = context.getString(R.string.kb_setup_title_theme_name, context.getString(R.string.ime_name))
                MiscUtils.show(this)
            }
            binding.tvDownload.apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.bg_theme_download_active
                    )
                )
                MiscUtils.show(this)
            }
            // Initial layout: download icon shown, action text and both progress views hidden.
            binding.tvAction.apply { MiscUtils.hide(this) }
            hideProgressViews()
        }

        override fun bindTheme(theme: Theme) {
            // A null pushIcon falls back to previewCompress, while an empty one falls back to
            // icon; a non-empty pushIcon is used as is.
            val iconUrl = theme.pushIcon?.ifEmpty { theme.icon } ?: theme.previewCompress
            Glide.with(binding.iconIV).load(iconUrl).into(binding.iconIV)
            // The placeholder is shown until the preview image loads.
            Glide.with(binding.promotionIV).load(theme.preview).placeholder(R.drawable.promotion_theme_placeholder).into(binding.promotionIV)
            binding.nameTV.text = theme.name
            binding.descTV.apply {
                MiscUtils.show(this)
            }
        }

        /**
         * Hides description and progress and shows the action text and completion mark; tvDownload
         * and loadingBar are left unchanged.
         */
        override fun showReadyState() {
            binding.descTV.apply {
                MiscUtils.hide(this)
            }
            binding.tvAction.apply {
                MiscUtils.show(this)
            }
            binding.ivDownloadComplete.apply {
                MiscUtils.show(this)
            }
            hideProgressViews()
        }

        /**
         * Only loadingBar changes; every other view keeps its current visibility.
         */
        override fun setLoading(loading: Boolean) {
            binding.loadingBar.visibility = if (loading) View.VISIBLE else View.GONE
        }

        override fun showDownloadButton() {
            binding.tvAction.apply {
                MiscUtils.hide(this)
            }
            binding.tvDownload.apply {
                MiscUtils.show(this)
            }
            hideProgressViews()
        }

        /**
         * Hides description, completion mark, action text and download icon, and shows loadingBar
         * plus both progress views, the layout in which setProgress output is visible.
         */
        override fun showIdleState() {
            binding.descTV.apply {
                MiscUtils.hide(this)
            }
            binding.ivDownloadComplete.apply {
                MiscUtils.hide(this)
            }
            binding.tvAction.apply {
                MiscUtils.hide(this)
            }
            binding.tvDownload.apply {
                MiscUtils.hide(this)
            }
            binding.loadingBar.apply {
                MiscUtils.show(this)
            }
            binding.pbDownloadPercent.apply {
                MiscUtils.show(this)
            }
            binding.tvDownloadPercent.apply {
                MiscUtils.show(this)
            }
        }

        /**
         * The value is not checked: 42 sets the bar to 42 and the label to "42%", while a value
         * outside the bar's range is clamped by ProgressBar but still printed as given in the
         * label.
         */
        override fun setProgress(progress: Int) {
            binding.pbDownloadPercent.progress = progress
            binding.tvDownloadPercent.text = "$progress%"
        }

        /**
         * Hides bar and label but keeps their values; resetProgress is the method that zeroes
         * them.
         */
        fun hideProgressViews() {
            binding.pbDownloadPercent.apply {
                MiscUtils.hide(this)
            }
            binding.tvDownloadPercent.apply {
                MiscUtils.hide(this)
            }
        }

        /**
         * Zeroes both but hides only the label, so pbDownloadPercent stays visible at 0 if it was
         * shown.
         */
        override fun resetProgress() {
            binding.pbDownloadPercent.progress = 0
            binding.tvDownloadPercent.text = "0%"
            binding.tvDownloadPercent.apply {
                MiscUtils.hide(this)
            }
        }

        /**
         * Both tvAction and tvDownload run the same callback, each through its own
         * DebouncedClickListener instance; calling again replaces both listeners.
         */
        override fun setOnDownloadClickListener(onDownloadClick: () -> Unit) {
            binding.tvAction.setOnClickListener(DebouncedClickListener { onDownloadClick() })
            binding.tvDownload.setOnClickListener(DebouncedClickListener { onDownloadClick() })
        }

        /**
         * Leaves progress views, action text and download icon as they were; a later
         * showReadyState hides the progress views.
         */
        override fun showDownloadSuccess() {
            binding.ivDownloadComplete.apply {
                MiscUtils.show(this)
            }
            binding.loadingBar.apply {
                MiscUtils.hide(this)
            }
        }

        /**
         * Places the KbDetailNabEvent ad in adContainer using the held activity.
         */
        override fun showAd() {
            KbDetailNabEvent.showIn(binding.adContainer, activity)
        }

        /**
         * Calls AdCoverManager directly, without passing this view or its ad container.
         */
        override fun resumeAd() {
            AdCoverManager.resume()
        }

        /**
         * Calls AdCoverManager directly, without passing this view or its ad container.
         */
        override fun pauseAd() {
            AdCoverManager.pause()
        }

        /**
         * Snackbar.make needs root inside a view hierarchy with a suitable parent, or it throws
         * IllegalArgumentException.
         */
        override fun showDownloadFailed() {
            Snackbar.make(getRoot(), R.string.download_failed, Snackbar.LENGTH_SHORT).show()
        }

        /**
         * Shows a short Toast using the root's context.
         */
        override fun showConnectionError(callback: () -> Unit) {
            Toast.makeText(getRoot().context, R.string.connection_error_network, Toast.LENGTH_SHORT).show()
        }
    }
}
