/*
 * RetrofitFactory adds this interceptor only to clients built while its own logging flag is set;
 * here the volatile switch is read on each request, so it can be turned on or off later from any
 * thread.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's URL and answer code while enabled.
 */
public class RequestLogger implements Interceptor {
    private static volatile boolean enabled;

    public static void setEnabled(boolean enabled) {
        RequestLogger.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Checked after proceed, so a request whose proceed throws is never logged.
        if (enabled) {
            Log.d("RequestLogger", request.method() + " " + request.url() + " -> " + response.code());
        }
        return response;
    }
}
