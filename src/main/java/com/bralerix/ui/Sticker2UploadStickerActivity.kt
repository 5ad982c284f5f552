/*
 * Collects a title and description for the image paths passed in "file_paths", and shows each path
 * as a square thumbnail loaded with Glide. The submit click is handled by `UploadClickListener`,
 * which gets this activity. A granted permission clicks submit again, so the same listener runs a
 * second time. The activity also listens for the waiting dialog being cancelled, and then cancels
 * `call`. This class never assigns `call`, so that cancel checks first whether it is set.
 */
package com.bralerix.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.sticker.ui.UploadClickListener
import com.bralerix.model.app.ResultData
import com.bumptech.glide.Glide
import com.ikeyboard.theme.cool.dark.girl.R
import dialog.WaitingDialogFragment
import permission.PermissionUtils
import retrofit2.Call
import java.io.File

/**
 * Upload stickers: a title and a description for the picked pictures, then Submit sends them to
 * the server while a waiting dialog shows; cancelling the dialog cancels the upload.
 */
class Sticker2UploadStickerActivity : AppCompatActivity(), DialogInterface.OnCancelListener {

    lateinit var titleInput: EditText
    lateinit var descriptionInput: EditText
    var filePaths: List<String> = emptyList()
    var waitingDialog: WaitingDialogFragment? = null
    lateinit var call: Call<ResultData<Any>>
    private lateinit var submit: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sticker2_upload)
        // A missing extra gives an empty list, which leaves the thumbnail strip empty.
        filePaths = intent?.getStringArrayListExtra("file_paths").orEmpty()
        titleInput = findViewById(R.id.et_title)!!
        descriptionInput = findViewById(R.id.et_description)!!
        submit = findViewById(R.id.tv_submit)!!
        submit.setOnClickListener(UploadClickListener(this))
        findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener { finish() }
        val pictures = findViewById<LinearLayout>(R.id.ll_pictures)!!
        // Each thumbnail is `size` pixels square with a gap of one eighth of that; for example, 96
        // px thumbnails get 12 px gaps.
        val size = resources.getDimensionPixelSize(R.dimen.sticker2_upload_thumb)
        filePaths.forEach { path ->
            val image = ImageView(this)
            pictures.addView(image, LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 8 })
            Glide.with(image).load(File(path)).into(image)
        }
    }

    /** Granting the picture permission goes on with the upload. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 with a granted first result resumes the upload. A denial, another
        // code or an empty result array (an interrupted request) does nothing.
        if (requestCode == 1 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            submit.performClick()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // The `isInitialized` check avoids an UninitializedPropertyAccessException when the dialog
        // is cancelled before any request was made.
        if (::call.isInitialized) call.cancel()
    }

    companion object {
        /** Asks for the picture permission; the answer comes back under requestCode. */
        @JvmStatic
        fun launch(activity: Activity, requestCode: Int) {
            // The request code is passed through unchanged, and only code 1 resumes the upload in
            // `onRequestPermissionsResult`.
            PermissionUtils.requestPermission(activity, requestCode)
        }
    }
}
