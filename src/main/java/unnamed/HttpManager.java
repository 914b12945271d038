package unnamed;

import android.content.Context;

import com.bridenia.lib.retrofit.support.throwable.HttpThrowable;
import com.zenraria.common.network.HttpRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the app: configureHttp() holds base URL, timeout, headers and logging; httpManager() builds the
 * services from it (again after refreshInstance()) and runs their calls through commonRequest, answering on the main
 * thread. The manifest meta-data API_HOST, when set, replaces scheme, host and port of the base URL (see
 * HttpRequest.resolve), keeping its path.
 */
public class HttpManager {

    private static final Config CONFIG = new Config();
    private static final HttpManager INSTANCE = new HttpManager();

    private Retrofit retrofit;

    /** Nothing to keep: API_HOST is read through CommonApp's context when the services are built. */
    public static void init(Context context) {
    }

    public static Config configureHttp() {
        return CONFIG;
    }

    public static HttpManager httpManager() {
        return INSTANCE;
    }

    /** Builds the services anew from the configuration, e.g. after the base URL changed. */
    public synchronized void refreshInstance() {
        retrofit = null;
    }

    public synchronized <T> T getService(Class<T> service) {
        if (retrofit == null) {
            OkHttpClient.Builder client = CONFIG.builder.build().newBuilder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder request = chain.request().newBuilder();
                    for (Map.Entry<String, String> e : CONFIG.mapHeader.entrySet()) {
                        if (e.getValue() != null) {
                            request.header(e.getKey(), e.getValue());
                        }
                    }
                    return chain.proceed(request.build());
                }
            });
            if (CONFIG.isUseLog) {
                client.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
            }
            retrofit = new Retrofit.Builder().baseUrl(HttpRequest.resolve(CONFIG.baseUrl)).client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        }
        return retrofit.create(service);
    }

    /**
     * Runs the call off the main thread; on the main thread the callback gets onResult with the parsed bean, or
     * onError when the call fails (no connection, HTTP error, unparsable answer), then onComplete either way.
     * The tag is not used: nothing cancels these requests.
     */
    public <T> void commonRequest(Observable<T> observable, final HttpCallback<T> callback, String tag) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {
                callback.onResult(t);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(new HttpThrowable(e));
                callback.onComplete();
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    public static class Config {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        private String baseUrl = "";
        private Map<String, String> mapHeader = new HashMap<>();
        private boolean isUseLog;

        public Config setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        /** In seconds. */
        public Config setConnectTimeout(int seconds) {
            builder.connectTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        public Config setMapHeader(Map<String, String> mapHeader) {
            this.mapHeader = mapHeader;
            return this;
        }

        public Config setIsUseLog(boolean isUseLog) {
            this.isUseLog = isUseLog;
            return this;
        }

        /** The client builder that the services are built from (e.g. for a proxy). */
        public OkHttpClient.Builder getOkHttpClientBuilder() {
            return builder;
        }
    }
}
