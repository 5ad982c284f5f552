/*
 * An OkHttp interceptor that rewrites every outgoing request before it is sent. It appends the
 * sign query parameter, replaces User-Agent and sets User-Key to i_2.M, or "111" when that is
 * null.
 */
package app.signing

import com.facebook.appevents.i_2
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Sign的interceptor
 */
class SignInterceptor constructor(
    private val signature: String,
    private val userAgent: String
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val urlBuilder = request.url.newBuilder()
        val requestBuilder = request.newBuilder()
        // The parameter is appended, so a sign value already in the URL stays next to the new one.
        urlBuilder.addQueryParameter("sign", signature)
        // Removing before adding leaves exactly one value for each of these headers.
        requestBuilder.removeHeader("User-Agent")
            .addHeader("User-Agent", userAgent)
            .removeHeader("User-Key")
            .addHeader("User-Key", i_2.M ?: "111")
        requestBuilder.url(urlBuilder.build())
        return chain.proceed(requestBuilder.build())
    }
}
