package com.bralerix.request;

import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.zallerio.model.ZalleRioEntity;

import java.io.IOException;
import java.util.List;

import app.wallpaper.source.RemoteServices;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The cool-font and sticker-group requests of the content server, and the callbacks their callers
 * extend.
 */
public final class RequestManager {
    public static final RequestManager instance = new RequestManager();

    public static RequestManager getInstance() {
        return instance;
    }

    public Api getApi() {
        return RemoteServices.INSTANCE.create(Api.class);
    }

    public StickerService getStickerService() {
        return RemoteServices.INSTANCE.create(StickerService.class);
    }

    public interface Api {
        @GET("v1/api/coolfont/list")
        Call<ResultData<ZalleRioEntity>> fetchCoolFonts(@Query("version") String version);

        @Multipart
        @POST("v1/api/sticker2/upload")
        Call<ResultData<Object>> uploadStickers(@Part List<MultipartBody.Part> pics);
    }

    public interface StickerService {
        /** Groups page by page; the answer's pageNum is the next page, -1 after the last. */
        @GET("v1/api/sticker2/groups")
        Call<ResultData<Sticker2.Stickers>> getStickerGroups(@Query("page") int page, @Query("size") int size);
    }

    /** A server answer whose errorCode is not 0. */
    public static final class Error {
        public final int code;

        public Error(int code) {
            this.code = code;
        }
    }

    /** Hands a successful body to onSuccess; a failed request shows the network error. */
    public abstract static class Callback<T> implements retrofit2.Callback<T> {
        public void showNetworkError() {
        }

        public abstract void onSuccess(Call<T> call, Object data);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (response.isSuccessful() && response.body() != null) {
                onSuccess(call, response.body());
            } else {
                showNetworkError();
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            showNetworkError();
        }
    }

    /**
     * Sorts an answer into success, an error code from the server, an HTTP error, an I/O failure or
     * an exception; onComplete follows each (with null after a failure).
     */
    public abstract static class RequestCallback<T> implements retrofit2.Callback<T> {
        public abstract void onSuccess(Response<T> response, Object body);

        public void onError(Error error, String message) {
        }

        public void onFailure(IOException e) {
        }

        public void onServerError(Response<T> response, String message) {
        }

        public void onComplete(Response<T> response) {
        }

        public void onException(Throwable t) {
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            try {
                T body = response.body();
                if (!response.isSuccessful()) {
                    onServerError(response, response.message());
                } else if (body instanceof ResultData && ((ResultData<?>) body).errorCode != 0) {
                    onError(new Error(((ResultData<?>) body).errorCode), ((ResultData<?>) body).errorMsg);
                } else {
                    onSuccess(response, body);
                }
            } catch (Exception e) {
                onException(e);
            }
            onComplete(response);
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            if (t instanceof IOException) {
                onFailure((IOException) t);
            } else {
                onException(t);
            }
            onComplete(null);
        }
    }
}
