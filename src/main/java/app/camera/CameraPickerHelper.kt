/*
 * Registers fragment result launchers for camera capture, gallery picking, permission requests and
 * cropping, and steers their results toward resultCallback. A fully granted camera permission
 * leads to takePhoto, which stores the output Uri in cameraOutputUri before starting the camera. A
 * successful capture reads that field and opens the crop page. Only a RESULT_OK crop carrying a
 * data Uri reaches the callback. Gallery and storage-permission results are handed to
 * CallbackDispatcher and TaggedCallback along with this helper. Every launcher is registered in a
 * field initializer, so the helper must be built while the fragment can still register for
 * results.
 */
package app.camera

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.callback.CallbackDispatcher
import app.callback.TaggedCallback
import launcher.ActivityLauncher
import util.FileUtils
import com.quaberia.diy.theme.crop.ImageCropActivity
import java.io.File

class CameraPickerHelper(@JvmField val compatFragment: Fragment) {

    // 回调接口
    interface ImageResultCallback {
        fun onImageResult(uri: Uri?)
    }

    var resultCallback: ImageResultCallback? = null

    /**
     * Set by takePhoto before launch and read when the camera returns; it stays null until a photo
     * has been requested.
     */
    var cameraOutputUri: Uri? = null
    var initialized = true
    var isPicking = false

    /** A picked picture goes on to the crop page here rather than straight to the callback. */
    @JvmField
    var handleInternally = true

    // 相机权限申请
    val cameraPermissionLauncher = compatFragment.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { grantResults ->
        compatFragment.activity ?: return@registerForActivityResult

        // Every requested permission must be granted, and an empty result map also passes all(),
        // so takePhoto runs in that case too.
        if (grantResults.values.all { it }) {
            takePhoto()
        }
    }

    // 裁剪页面启动器
    val cropLauncher =
        compatFragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

            // A cancelled crop, or one that returns no data Uri, is dropped without calling the
            // callback.
            val croppedUri = result.data?.data
            if (croppedUri != null) {
                resultCallback?.onImageResult(croppedUri)
            }
        }

    // 相册选择器
    @JvmField val pickImageLauncher =
        compatFragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            CallbackDispatcher(this, 12).onActivityResult(uri)
        }

    // 相机拍照启动器
    val cameraLauncher = compatFragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The !! is only reached after the null check, so it relies on takePhoto having stored the
        // Uri first.
        if (it.resultCode == Activity.RESULT_OK && cameraOutputUri != null) {
            launchCrop(cameraOutputUri!!)
        }
    }

    // 存储权限启动器
    val storagePermissionLauncher = compatFragment.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { grantResults ->

        val hasActivity = compatFragment.activity != null

        if (hasActivity) {
            TaggedCallback(this, 16).onActivityResult(grantResults)
        }
    }

    // 启动裁剪界面
    fun launchCrop(uri: Uri) {
        // requireActivity throws when the fragment is detached, so call this only while it is
        // attached.
        val activity = compatFragment.requireActivity()
        val intent = Intent(activity, ImageCropActivity::class.java)
        intent.data = uri
        cropLauncher.launch(intent)
    }

    // 启动相机
    fun takePhoto() {
        val ctx = compatFragment.requireActivity()
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        val photoDir = FileUtils.getDir(ctx, "camera")
        // The fixed name means each capture overwrites the previous photo in the camera directory.
        val photoFile = File(photoDir, "camera.jpg")

        // From API 24 a FileProvider content Uri is used, and if getUriForFile throws it falls
        // back to a plain file Uri as on older versions.
        val outputUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                FileProvider.getUriForFile(ctx, "com.ikeyboard.theme.cool.dark.girl.provider.files", photoFile)
            } catch (e: Exception) {
                Uri.fromFile(photoFile)
            }
        } else {
            Uri.fromFile(photoFile)
        }

        // Saved before launch so the camera result handler knows where the photo was written.
        cameraOutputUri = outputUri
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        ActivityLauncher.launch(cameraLauncher, cameraIntent)
    }

    // 格式化字符串工具
    fun getString(@StringRes id: Int, vararg format: Any): String {
        return compatFragment.getString(id, *format)
    }
}
