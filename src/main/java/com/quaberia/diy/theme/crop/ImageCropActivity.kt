/*
 * Shows an image taken from the launching intent in a crop view and hands the resulting URI back
 * to the caller. initFromIntent stores the intent's URI and applies a viewport ratio.
 * initObservers wires the view model's bitmap, done and URI streams, then asks it to decode
 * imageUri, so the URI must already be set by then. A non-null result URI is returned as RESULT_OK
 * data before the activity closes.
 */
package com.quaberia.diy.theme.crop

import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import base.BindingActivity
import app.binding.CropBorderButtonBinding
import app.ui.clicks.ClickListeners
import com.ikeyboard.theme.cool.dark.girl.R
import com.lyft.android.scissors.CropBorderView
import app.ui.click.ClickHandler
import app.ui.click.decodeUriForBitmap
import app.ui.click.ImageCropViewModel
import kotlinx.coroutines.launch
import app.keyboard.StatusBarUtils

class ImageCropActivity : BindingActivity<CropBorderButtonBinding>() {

    override fun getPageName(): String {
        return "ImageCrop"
    }

    val viewModel by viewModels<ImageCropViewModel>()
    var imageUri: Uri = Uri.EMPTY

    override fun initViews() {
        setStatusBarColor()
        initFromIntent()
    }

    fun setStatusBarColor() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.diy_image_crop_bg_color))
    }

    override fun createBinding(): CropBorderButtonBinding {
        val view = layoutInflater.inflate(R.layout.activity_image_crop, null, false)
        // missingId records which lookup failed, btn_apply first and then crop_view, so the thrown
        // message names the missing view.
        var missingId = R.id.btn_apply
        val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_apply)
        if (button != null) {
            missingId = R.id.crop_view
            val cropView = ViewBindings.findChildViewById<CropBorderView>(view, R.id.crop_view)
            if (cropView != null) {
                return CropBorderButtonBinding(view as FrameLayout, button, cropView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObservers() {
        viewModel.bitmapLiveDataView.observe(this) {
            binding!!.cropBorder.setImageBitmap(it)
        }

        // The done signal finishes the activity without setting any result.
        viewModel.doneLiveDataView.observe(this) {
            finish()
        }

        // Null URIs are ignored. A non-null one becomes the result data, and the activity closes
        // through any shared-element transition.
        viewModel.uriLiveDataView.observe(this) {
            if (it != null) {
                val intent = Intent()
                intent.data = it
                setResult(RESULT_OK, intent)
                supportFinishAfterTransition()
            }
        }

        ClickListeners.bindClick(binding!!.button, block = ClickHandler(this, 0))

        // Decoding starts only after the bitmap observer is registered, so the decoded image
        // reaches the crop view.
        viewModel.decodeUriForBitmap(applicationContext, imageUri)
    }

    fun initFromIntent() {
        // Without a data URI the activity finishes, but execution continues here and the crop view
        // still receives its ratio.
        if (intent?.data == null) {
            finish()
        } else {
            imageUri = intent.data ?: Uri.EMPTY
        }
        binding!!.cropBorder.setViewportRatio(
            if (intent.hasExtra("ViewportRatio")) {
                // The ratio falls back to 1.3636364 whenever the ViewportRatio extra is absent.
                intent.getFloatExtra("ViewportRatio", 1.3636364f)
            } else {
                1.3636364f
            }
        )
    }

    companion object
}
