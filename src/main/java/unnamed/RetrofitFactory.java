/*
 * Creates a Retrofit API whose OkHttp client has 10 s connect and 20 s read timeouts and an
 * interceptor that appends the shared query parameters and turns connect, unknown-host and timeout
 * failures into ConnectivityException. RequestLogger is attached only if logging was switched on
 * before create runs.
 */
package unnamed;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the SDK's Retrofit APIs. Every call carries key, lang and, once logged in, user_id. The
 * system property api.url, when set, replaces the base URL.
 */
public class RetrofitFactory {
    private static boolean loggingEnabled;

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static <T> T create(Class<T> api, String url, final String key, final String language) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The parameters are added as each request goes out, so user_id appears on
                    // calls made once UserSession has a user, even when the API was built before
                    // login.
                    HttpUrl.Builder requestUrl = chain.request().url().newBuilder()
                            .addQueryParameter("key", key)
                            .addQueryParameter("lang", language);
                    String userId = UserSession.INSTANCE.getUserId();
                    if (userId != null) {
                        requestUrl.addQueryParameter("user_id", userId);
                    }
                    try {
                        return chain.proceed(chain.request().newBuilder().url(requestUrl.build()).build());
                    } catch (ConnectException | UnknownHostException | SocketTimeoutException e) {
                        throw new ConnectivityException(e);
                    }
                });
        // Read once here; APIs created earlier keep their clients without the logger.
        if (loggingEnabled) {
            client.addInterceptor(new RequestLogger());
        }
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", url))
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(api);
    }
}
