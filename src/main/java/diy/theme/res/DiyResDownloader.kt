package diy.theme.res

import android.content.Context
import android.net.ConnectivityManager
import appcontext.AppContextHolder
import util.FileUtils
import fr.a0_2
import fr.y_2
import gr.b_2
import network.connection.e_2
import oq.f
import oq.p0_2
import java.io.File
import java.util.concurrent.TimeUnit

object DiyResDownloader {

    /**
     * Built once, on the first download, with durations of 45, 50 and 60 seconds.
     */
    private val client = lazy {
        val builder = y_2.a_2()
        builder.b(45000L, TimeUnit.MILLISECONDS)
        builder.c(50000L, TimeUnit.MILLISECONDS)
        builder.d(60000L, TimeUnit.MILLISECONDS)
        y_2(builder)
    }

    suspend fun downloadFile(
        url: String, localFile: File
    ): Boolean {
        if (url.isEmpty()) return false
        // The file is prepared before the connectivity check, so it is touched even when the
        // method returns false for being offline.
        FileUtils.prepareFile(localFile)
        val context = AppContextHolder.getInstance().getContext()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // An error while reading the network state counts as no connection.
        val networkInfo = try {
            cm.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        if (networkInfo?.isConnected != true) {
            return false
        }

        return f.d(p0_2.c_3) {
            runCatching {
                val builder = a0_2.a_2()
                builder.k(url)
                builder.c()
                val request = builder.b()
                val response = e_2(client.value, request, false).execute()
                // A response without a body gives false. Any exception below also ends in false
                // after being printed.
                val body = response.g ?: return@runCatching false
                val inputStream = body.byteStream()
                val outputStream = localFile.outputStream()
                inputStream.use {
                    it.copyTo(outputStream)
                }
                outputStream.flush()
                b_2.d(outputStream)
                true
            }.getOrElse {
                it.printStackTrace()
                false
            }
        }
    }
}
