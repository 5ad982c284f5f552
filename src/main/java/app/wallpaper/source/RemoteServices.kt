package app.wallpaper.source

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit on the app's OkHttp client. The base URL is a setting: the content server on this
 * machine (system property content.server.url, else 127.0.0.1:8990); setting it rebuilds Retrofit.
 */
object RemoteServices {
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8990/"

    @Volatile
    var baseUrl: String = System.getProperty("content.server.url") ?: DEFAULT_BASE_URL
        set(value) {
            field = value
            retrofit = null
        }

    private val client by lazy { HttpClientFactory.createOkHttpClient() }
    private var retrofit: Retrofit? = null

    @Synchronized
    fun <T> create(service: Class<T>): T {
        val current = retrofit ?: Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            // Callbacks of enqueued calls run on the main thread, as Retrofit does on a device.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .also { retrofit = it }
        return current.create(service)
    }

    val api: RemoteApi get() = create(RemoteApi::class.java)

    val appLuck: AppLuckService get() = create(AppLuckService::class.java)
}
