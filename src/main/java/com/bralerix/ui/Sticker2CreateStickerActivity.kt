/*
 * Lets the user pick several images with the system content picker. Each image is copied into a
 * cache folder, and the upload screen is opened with the copied paths under "file_paths". The
 * picker launcher is registered as a field, so it exists before the activity starts, as the result
 * API requires. This screen opens the upload screen and finishes only when at least one copy
 * succeeded.
 */
package com.bralerix.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.ikeyboard.theme.cool.dark.girl.R
import java.io.File

/**
 * Create stickers: the user picks pictures, which are copied into the app's cache and handed to
 * the upload screen.
 */
class Sticker2CreateStickerActivity : AppCompatActivity() {

    private val pickPictures = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isEmpty()) return@registerForActivityResult
        // Failed copies are dropped but the original indices are kept. For example, with three
        // picks where the second fails, only sticker_0 and sticker_2 are passed on. The ArrayList
        // wrapper is needed because `putStringArrayListExtra` takes an ArrayList.
        val paths = ArrayList(uris.mapIndexedNotNull { index, uri -> copyToCache(uri, index) })
        if (paths.isNotEmpty()) {
            startActivity(Intent(this, Sticker2UploadStickerActivity::class.java).putStringArrayListExtra("file_paths", paths))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sticker2_create)
        findViewById<TextView>(R.id.tv_pick)!!.setOnClickListener { pickPictures.launch("image/*") }
        findViewById<android.view.View>(R.id.iv_back)!!.setOnClickListener { finish() }
    }

    private fun copyToCache(uri: Uri, index: Int): String? {
        // Files are named by index, so a later pick overwrites earlier copies with the same index.
        // Every copy gets the .png name whatever the source format is.
        val dir = File(cacheDir, "sticker_upload").apply { mkdirs() }
        val file = File(dir, "sticker_$index.png")
        // A null stream from the resolver makes this return null. Both streams are closed by
        // `use`, even when the copy throws.
        return contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
            file.absolutePath
        }
    }
}
