/*
 * Turns a pack request into one task of the shared download engine, which saves the zip as
 * pack_theme/<package>.zip under the app's files folder. The listener attached to that task
 * converts engine events into local broadcasts. Unpacking runs on one background thread shared by
 * all packs, so two packs never unzip at the same time. The final broadcasts are then sent from
 * the main thread. Every path returns START_NOT_STICKY. The service stops itself only once the
 * engine holds no tasks.
 */
package com.bralerix.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.keyboard.ZipUtils
import download.DownloadListenerAdapter
import download.DownloadManager
import download.DownloadTask
import download.LoadInfo
import java.io.File
import java.util.concurrent.Executors

/**
 * Downloads a theme pack (zip) with the app's download engine and unpacks it into
 * files/pack_theme/<package>, where the keyboard finds pack themes. Progress and the result go out
 * as local broadcasts carrying the zip url: PROGRESS_CHANGED with "progress" (0..100), and
 * STATUS_CHANGED with "status" (1 done, 3 failed) and "show_tip".
 */
class PackThemeDownloadService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra(EXTRA_URL)
        val packageName = intent?.getStringExtra(EXTRA_PACKAGE)
        // A request without a url or a package starts nothing, but it may be the last command, so
        // the service checks whether it can stop.
        if (url.isNullOrBlank() || packageName.isNullOrBlank()) {
            stopSelfWhenIdle()
            return START_NOT_STICKY
        }
        val manager = DownloadManager.SingletonHolder.instance
        // A second request for a url already downloading joins that download.
        if (manager.findTask(url) != null) return START_NOT_STICKY
        // mkdirs does nothing when the folder already exists.
        val packDir = File(filesDir, PACK_DIR)
        packDir.mkdirs()
        val task = manager.createTask(url, File(packDir, "$packageName.zip").path)
        task.info.tag = packageName
        // Each task gets its own listener, so the folder and package name travel with that
        // download.
        task.addListener(PackListener(packDir, packageName))
        manager.enqueueTask(task)
        return START_NOT_STICKY
    }

    private fun stopSelfWhenIdle() {
        if (DownloadManager.SingletonHolder.instance.allTasks.isEmpty()) stopSelf()
    }

    private fun send(intent: Intent) {
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    private fun sendProgress(url: String, progress: Int) {
        send(Intent(ACTION_PROGRESS).putExtra("url", url).putExtra("progress", progress))
    }

    private fun sendStatus(url: String, status: Int) {
        send(
            Intent(ACTION_STATUS).putExtra("url", url).putExtra("status", status)
                .putExtra("show_tip", status == STATUS_FAILED)
        )
    }

    /** Reports the engine's events for one pack; the engine calls onStart once the zip is in place. */
    private inner class PackListener(private val packDir: File, private val packageName: String) :
        DownloadListenerAdapter() {
        /**
         * Starts at -1 so that the first real value, even 0, is always sent.
         */
        private var lastProgress = -1

        override fun onReady(loadInfo: LoadInfo) {
            // An unknown or zero size would divide by zero, so no progress is reported until the
            // size is known.
            if (loadInfo.fileSize <= 0) return
            // The byte count is multiplied as a Long before dividing, so large files cannot
            // overflow. For example, 512 of 1024 bytes gives 51200 / 1024 = 50. The value is
            // capped at 99, so 100 appears only after the unzip succeeds.
            val progress = (loadInfo.complete * 100L / loadInfo.fileSize).toInt().coerceIn(0, 99)
            // Sends only when the percentage changes, not on every chunk of bytes.
            if (progress != lastProgress) {
                lastProgress = progress
                sendProgress(loadInfo.urlStr, progress)
            }
        }

        override fun onStart(task: DownloadTask, loadInfo: LoadInfo) {
            val zip = File(loadInfo.savePath)
            // Unzipping is kept off the engine's callback thread.
            UNZIP.execute {
                val target = File(packDir, packageName)
                val unpacked = try {
                    // Removes an earlier copy of this pack first, so files from an older version
                    // never mix with the new one.
                    target.deleteRecursively()
                    ZipUtils.unzip(zip, target.path)
                    true
                } catch (e: Exception) {
                    false
                } finally {
                    // The zip is deleted whether or not the unpack worked.
                    zip.delete()
                }
                // Broadcasts and the stop check are posted back to the main thread.
                mainExecutor().execute {
                    if (unpacked) {
                        sendProgress(loadInfo.urlStr, 100)
                        sendStatus(loadInfo.urlStr, STATUS_DONE)
                    } else {
                        sendStatus(loadInfo.urlStr, STATUS_FAILED)
                    }
                    // Another pack may still be downloading; in that case the service keeps
                    // running.
                    stopSelfWhenIdle()
                }
            }
        }

        override fun onError(task: DownloadTask, loadInfo: LoadInfo, errorCode: Int) {
            // Reports the failure with show_tip set, then stops if nothing else is queued.
            sendStatus(loadInfo.urlStr, STATUS_FAILED)
            stopSelfWhenIdle()
        }

        override fun onRemove(loadInfo: LoadInfo) {
        }
    }

    private fun mainExecutor() = androidx.core.content.ContextCompat.getMainExecutor(this)

    companion object {
        const val ACTION_PROGRESS = "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED"
        const val ACTION_STATUS = "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED"
        const val STATUS_DONE = 1
        const val STATUS_FAILED = 3
        const val PACK_DIR = "pack_theme"
        private const val EXTRA_NAME = "name"
        private const val EXTRA_URL = "url"
        private const val EXTRA_PACKAGE = "package_name"
        // A single-thread executor, so unpack jobs run one after another in the order they were
        // queued.
        private val UNZIP = Executors.newSingleThreadExecutor()

        /** Starts downloading the pack of packageName from url; name is the theme's display name. */
        @JvmStatic
        fun startDownload(context: Context, name: String, url: String, packageName: String) {
            context.startService(
                Intent(context, PackThemeDownloadService::class.java)
                    .putExtra(EXTRA_NAME, name)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_PACKAGE, packageName)
            )
        }
    }
}
