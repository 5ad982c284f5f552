/*
 * Builds the OkHttpClient used for remote requests. It picks a cache folder, adds interceptors
 * that attach client identity and a request signature, and sets timeouts, a disk cache and
 * redirect following. Each call builds a new client with its own Cache object over the same
 * folder.
 */
package app.wallpaper.source

import androidx.core.content.ContextCompat
import client.ClientInfo
import com.bralerix.plugin.manager.App
import app.signing.SignInterceptor
import okhttp3.Cache
import security.AppSignature
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

object HttpClientFactory {
    fun createOkHttpClient(): OkHttpClient {
        val context = App.getContext()
        val appCacheDirs = ContextCompat.getExternalCacheDirs(context)
        // getExternalCacheDirs can hold null entries for storage that is not available. The first
        // entry is used only when it is present, and the internal cacheDir is used otherwise.
        val cacheDir: File = if (appCacheDirs != null && appCacheDirs.isNotEmpty() && appCacheDirs[0] != null) {
            appCacheDirs[0]!!.apply {
                if (!exists() || !isDirectory) {
                    mkdirs()
                }
            }
        } else {
            context.cacheDir
        }
        val requestCacheDir = File(cacheDir, "request-cache").apply {
            if (!exists() || !isDirectory) {
                mkdirs()
            }
        }
        // Interceptors run in the order they are added, so the client-info interceptor sees each
        // request before the signing one does.
        return OkHttpClient.Builder().apply {
            addInterceptor(
                ClientInfoInterceptor(
                    ClientInfo.getAppKey(context),
                    ClientInfo.getDeviceId(context)
                )
            )
            // Signs each request with the app's signature; the user agent is the platform's.
            addInterceptor(SignInterceptor(AppSignature.getSignatureSha1(context), System.getProperty("http.agent").orEmpty()))
            connectTimeout(45L, TimeUnit.SECONDS)
            readTimeout(55L, TimeUnit.SECONDS)
            writeTimeout(45L, TimeUnit.SECONDS)
            // Caps the disk cache at 50 MiB, which is 52,428,800 bytes.
            cache(Cache(requestCacheDir, 50L * 1024 * 1024))
            followRedirects(true)
        }.let { it.build() }
    }
}
