/*
 * Shows a bottom sheet that lets the user apply a wallpaper to the home screen, the lock screen or
 * both. A tap hides the options and shows progress. It then gets a bitmap, either through Glide
 * from the argument wallpaper's image URL or decoded from a built-in drawable. applyWallpaper
 * hands that bitmap to WallpaperManager on a background thread. On success the host, if it
 * implements PreviewListener, gets the flag and the sheet dismisses itself; on failure it only
 * dismisses.
 */
package com.bralerix.ui.detail

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import base.BaseSheetFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bralerix.data.model.wallpaper.Wallpaper
import app.binding.WallpaperSetAsBinding
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.wallpaper2.WpSetNa
import eq.BuiltInWallpaper

/**
 * Bottom sheet that lets the user choose where a wallpaper is applied
 */
class WallpaperPreviewFragment : BaseSheetFragment<WallpaperSetAsBinding>(),
    View.OnClickListener {

    /**
     * Called on the UI thread after the wallpaper was set, with the flag given to showPreview;
     * null means the one-argument setBitmap was used.
     */
    interface PreviewListener {
        fun onResult(flag: Int?)
    }

    /**
     * Filled by initObservers; showPreview hides whatever it holds, so it must be filled before
     * any option is tapped.
     */
    val previewViews = arrayListOf<View>()

    /**
     * Assigned in onAttach only when the host context implements PreviewListener; while null,
     * results are dropped.
     */
    var listener: PreviewListener? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WallpaperSetAsBinding {
        return WallpaperSetAsBinding.inflate(inflater, container)
    }

    override fun initViews() {
        binding.setAsWallpaperText.setOnClickListener(this)
        binding.setAsLockscreenText.setOnClickListener(this)
        binding.setAsBothText.setOnClickListener(this)
    }

    /**
     * On API 24+ all three options and their dividers are shown; below that only the plain
     * wallpaper option, since the per-screen setBitmap overload needs API 24.
     */
    override fun initObservers() {
        // Ads
        WpSetNa.showIn(binding.adFrame, requireActivity())

        // Preview views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            previewViews.add(binding.setAsWallpaperText)
            previewViews.add(binding.lockscreenDivider)

            previewViews.add(binding.setAsLockscreenText)
            previewViews.add(binding.bothDivider)

            previewViews.add(binding.setAsBothText)
        } else {
            previewViews.add(binding.setAsWallpaperText)
        }
        for (view in previewViews) {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Glide target that forwards the loaded bitmap; the isAdded check skips applying it if the
     * fragment was removed while loading.
     */
    class RequestCallback constructor(
        private val fragment: WallpaperPreviewFragment,
        private val flag: Int?
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            if (fragment.isAdded) {
                fragment.applyWallpaper(resource, flag)
            }
        }

        /**
         * No view shows the bitmap, so nothing has to be released here.
         */
        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }

    /**
     * load bitmap from Wallpaper content url
     *
     * @param url the wallpaper content url
     * @param flag flag = 1 : home screen, flag = 2 : lock screen, null : both
     */
    fun loadImageUrl(url: String?, flag: Int?) {
        // Glide.with(this) binds the request to this fragment's lifecycle.
        val builder = Glide.with(this)
            .asBitmap()
            .load(url)
        builder.into(RequestCallback(this, flag))
    }

    /**
     * hide the options, show the progress and load the wallpaper to apply
     *
     * @param flag flag = 1 : home screen, flag = 2 : lock screen, null : both
     */
    fun showPreview(flag: Int?) {
        for (view in previewViews) {
            view.visibility = View.INVISIBLE
        }
        binding.progressBar.visibility = View.VISIBLE
        // If the arguments hold no wallpaper, or it has no image URL, the built-in drawable chosen
        // by BuiltInWallpaper is applied instead.
        val wallpaper = arguments?.getParcelable<Wallpaper>(KEY_WALLPAPER_WALLPAPER)
        if (wallpaper != null) {
            val imageUrl: String? = wallpaper.content.imageUrl
            if (imageUrl != null && imageUrl.isNotEmpty()) {
                loadImageUrl(wallpaper.content.imageUrl, flag)
            } else {
                // Decoding runs on the IO dispatcher; applyWallpaper is then called back on the
                // main thread inside lifecycleScope.
                lifecycleScope.launch {
                    val bitmap = withContext(Dispatchers.IO) {
                        BitmapFactory.decodeResource(resources, BuiltInWallpaper.drawableId(resources))
                    }
                    applyWallpaper(bitmap, flag)
                }
            }
        } else {
            val bitmap =
                BitmapFactory.decodeResource(resources, BuiltInWallpaper.drawableId(resources))
            applyWallpaper(bitmap, flag)
        }
    }

    fun applyWallpaper(bitmap: Bitmap, flag: Int?) {
        // shutdown right after submit still lets the submitted task finish, then the executor's
        // thread ends.
        val executor = Executors.newSingleThreadExecutor()
        executor.submit(Runnable {
            // If the fragment is detached before the task runs, nothing is applied and no result
            // is sent.
            val appContext = context?.applicationContext ?: return@Runnable
            val wallpaperManager = WallpaperManager.getInstance(appContext)
            try {
                // Flag 1 and 2 match WallpaperManager.FLAG_SYSTEM and FLAG_LOCK, so only that
                // screen changes; a null crop hint uses the whole bitmap.
                if (flag != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wallpaperManager.setBitmap(bitmap, null, true, flag)
                } else {
                    wallpaperManager.setBitmap(bitmap)
                }
            } catch (e: Exception) {
                // A failure dismisses the sheet without calling the listener.
                activity?.runOnUiThread { dismissAllowingStateLoss() }
                return@Runnable
            }
            activity?.runOnUiThread {
                listener?.onResult(flag)
                dismissAllowingStateLoss()
            }
        })
        executor.shutdown()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is PreviewListener) {
            return
        }
        listener = context
    }

    /**
     * Example: on API 23 a tap on the home option calls showPreview(null), which sets both screens
     * through the one-argument setBitmap.
     */
    override fun onClick(v: View) {
        if (v == binding.setAsWallpaperText) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                showPreview(1)
            } else {
                showPreview(null)
            }
        } else if (v == binding.setAsLockscreenText) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                showPreview(2)
            } else {
                showPreview(null)
            }
        } else if (v == binding.setAsBothText) {
            showPreview(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so the view is attached and has a parent; clearing the parent's background lets
        // the sheet layout's own background show.
        view.post {
            val parent = view.parent as? View ?: return@post
            parent.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    companion object {
        const val KEY_WALLPAPER_WALLPAPER = "wallpaper"
    }
}
