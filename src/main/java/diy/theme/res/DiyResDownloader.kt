/*
 * Downloads a URL into a local file and reports the outcome as a Boolean, not as an exception.
 * downloadFile checks the URL and connectivity on the caller's dispatcher, then runs the blocking
 * request and the copy on Dispatchers.IO with one shared, lazily built OkHttpClient.
 */
package diy.theme.res

import android.content.Context
import android.net.ConnectivityManager
import appcontext.AppContextHolder
import util.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.TimeUnit

object DiyResDownloader {

    /**
     * The client is built on the first download and reused afterwards; its timeouts are 45 s to
     * connect, 50 s to read and 60 s to write.
     */
    private val client = lazy {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(45000L, TimeUnit.MILLISECONDS)
        builder.readTimeout(50000L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS)
        builder.build()
    }

    suspend fun downloadFile(
        url: String, localFile: File
    ): Boolean {
        if (url.isEmpty()) return false
        // This runs before the connectivity check, so it happens even when the method then returns
        // false because the device is offline.
        FileUtils.prepareFile(localFile)
        val context = AppContextHolder.getInstance().getContext()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo can throw, for example without network-state permission; any exception
        // counts as offline.
        val networkInfo = try {
            cm.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        if (networkInfo?.isConnected != true) {
            return false
        }

        return withContext(Dispatchers.IO) {
            // Any exception from the request or the copy is printed and becomes false; bytes
            // already written stay in the file.
            runCatching {
                val builder = Request.Builder()
                builder.url(url)
                builder.get()
                val request = builder.build()
                val response = client.value.newCall(request).execute()
                // Non-2xx responses are closed and count as failure.
                if (!response.isSuccessful) {
                    response.close()
                    return@runCatching false
                }
                val body = response.body ?: return@runCatching false
                val inputStream = body.byteStream()
                val outputStream = localFile.outputStream()
                try {
                    // use closes the body stream, and the finally block closes the output even
                    // when copying throws.
                    inputStream.use {
                        it.copyTo(outputStream)
                    }
                    outputStream.flush()
                } finally {
                    FileUtils.closeQuietly(outputStream)
                }
                true
            }.getOrElse {
                it.printStackTrace()
                false
            }
        }
    }
}
