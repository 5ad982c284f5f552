/*
 * Turns an interface of annotated methods into HTTP GET requests that answer with parsed JSON.
 * create returns a dynamic proxy, and each call of one of its methods yields a new LoadInfoStore.
 * Its URL is RemoteServices' base URL plus the method's annotated path, and its type is the
 * method's generic return argument. execute fetches with one OkHttpClient, built lazily and
 * shared, and Gson reads the answer into that type. enqueue runs execute on a shared cached pool
 * and posts the result or error to the main thread.
 */
package store;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import annotations.meta.MethodAnnotation;
import app.wallpaper.source.HttpClientFactory;
import app.wallpaper.source.RemoteServices;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request of an interface whose methods carry the path in @MethodAnnotation: create(service)
 * gives an implementation whose methods return a LoadInfoStore of the method's answer type, which
 * GETs that path on the content server (RemoteServices.baseUrl) and reads the JSON answer.
 */
public final class LoadInfoStore<T> {
    /**
     * Shared by all requests; threads are created as needed and idle ones are reused.
     */
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static OkHttpClient client;

    public final String url;
    /**
     * The type Gson builds: a method declared to return LoadInfoStore<List<X>> yields List<X>.
     */
    private final Type type;

    public LoadInfoStore(String url, Type type) {
        this.url = url;
        this.type = type;
    }

    public interface Callback<T> {
        void onResponse(T body);

        void onFailure(Throwable error);
    }

    @SuppressWarnings("unchecked")
    public static <S> S create(Class<S> service) {
        return (S) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            // Object's methods are answered here, so the proxy can be compared, hashed or printed
            // without becoming a request.
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "toString":
                        return service.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                    default:
                        return method.invoke(proxy, args);
                }
            }
            // Each interface method needs @MethodAnnotation and a parameterized return type;
            // otherwise the annotation lookup or the cast fails. Base URL B with path "/a/b" gives
            // B + "a/b".
            return new LoadInfoStore<>(RemoteServices.INSTANCE.getBaseUrl() + path(method),
                    ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0]);
        });
    }

    private static String path(Method method) {
        String path = method.getAnnotation(MethodAnnotation.class).value();
        // Only one leading slash is removed: "//x" becomes "/x".
        return path.startsWith("/") ? path.substring(1) : path;
    }

    /**
     * Synchronized on the class, so pool threads racing on a first request still build a single
     * client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = HttpClientFactory.INSTANCE.createOkHttpClient();
        }
        return client;
    }

    /** Runs the request on this thread; an HTTP error is an IOException. */
    public T execute() throws IOException {
        // try-with-resources closes the response after parsing, so the body must be read fully
        // inside this block.
        try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx code or a missing body fails the call: a 404 throws "HTTP 404 for " plus
            // the URL.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return new Gson().fromJson(body.charStream(), type);
        }
    }

    /** Runs the request in the background and answers on the main thread. */
    public void enqueue(Callback<T> callback) {
        // Bound to the main looper, so enqueue works from any thread.
        Handler main = new Handler(Looper.getMainLooper());
        IO.execute(() -> {
            try {
                T body = execute();
                main.post(() -> callback.onResponse(body));
            } catch (Exception e) {
                main.post(() -> callback.onFailure(e));
            }
        });
    }
}
