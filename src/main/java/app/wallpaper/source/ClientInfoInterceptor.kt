package app.wallpaper.source

import okhttp3.Interceptor
import okhttp3.Response

/** Tells the content server which app and device ask, as two headers on every request. */
class ClientInfoInterceptor(
    private val appKey: String,
    private val deviceId: String
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("App-Key", appKey)
            .header("Device-Id", deviceId)
            .build()
        return chain.proceed(request)
    }
}
