/*
 * Builds a JSON HTTP response from a bundled asset when the request URL starts with one of the
 * mapped prefixes. The static map pairs URL prefixes with asset paths. loadAssetResponse reads the
 * whole asset into memory and wraps it as a 200 HTTP/2 response, with message "local data", tied
 * to the original request. It returns null when no prefix matches or when opening or reading the
 * asset fails.
 */
package app.offline;

import android.content.Context;
import android.text.TextUtils;

import util.FileUtils;
import util.Logger;

import http.ContentType;
import http.HttpProtocol;
import http.HttpResponse;
import http.RequestInterceptor;
import http.ResponseContent;

import interceptors.CallChain;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

public final class OfflineAssetLoader {

    public static HashMap<String, String> urlAssetMap = new HashMap<>();

    static {
        urlAssetMap.put("https://api.keyboard.example/v1/home/page", "error/Kika2019/home.json");
        urlAssetMap.put("https://api.keyboard.example/v1/home/theme/page", "error/Kika2019/theme.json");
    }

    public static HttpResponse loadAssetResponse(Context context, RequestInterceptor.Chain chain) {
        String assetPath = null;
        // The last URL prefix that matches the request picks the bundled asset.
        for (String url : urlAssetMap.keySet()) {
            if (((CallChain) chain).request.url.urlString.startsWith(url)) {
                assetPath = urlAssetMap.get(url);
            }
        }

        if (TextUtils.isEmpty(assetPath)) {
            return null;
        } else {
            InputStream inputStream = null;
            HttpResponse response = null;
            try {
                inputStream = context.getAssets().open(assetPath);
                ByteArrayOutputStream outPutstream =  new ByteArrayOutputStream();
                byte[] buf = new byte[100];
                int len;
                // InputStream.read returns at least one byte or -1 for a non-empty buffer, so the
                // loop ends only at the end of the stream.
                while((len = inputStream.read(buf, 0, buf.length)) > 0) {
                    outPutstream.write(buf, 0, len);
                }

                byte[] data = outPutstream.toByteArray();
                HttpResponse.Builder responseBuilder =  new HttpResponse.Builder();
                responseBuilder.code = 200;
                responseBuilder.body = ResponseContent.create(ContentType.companion.parse("application/json"), data);
                responseBuilder.request(((CallChain) chain).request);
                responseBuilder.message = "local data";
                responseBuilder.protocol = HttpProtocol.HTTP_2;
                response = responseBuilder.build();
                return response;
            } catch (Exception ex) {
                Logger.error("open error strategy error", ex);
            } finally {
                // The asset stream is closed on every path, including the return inside the try.
                FileUtils.closeQuietly(inputStream);
            }
            return response;
        }
    }

}
