/*
 * Fetches the promo app list and single adverts from the server and hands each outcome to a
 * callback on the main thread. init must run first, since it builds the Retrofit API the loads
 * use. Each load runs its blocking call on the background executor through fetch, then deliver
 * turns a missing result into error -1.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;

/**
 * The adverts and the market: loads Advert and Promo from the server and registers MarketStrings.
 */
public class PromoModule {
    private static final PromoModule instance = new PromoModule();

    private PromoApi api;

    public static PromoModule getInstance() {
        return instance;
    }

    public void init(String url, String key, String language) {
        // Until this runs api is null, so a load started earlier fails on the background thread
        // before any callback is reached.
        api = RetrofitFactory.create(PromoApi.class, url, key, language);
        ConfigStore.INSTANCE.register(new TextsConfig() {
            @Override
            protected Class getTextsEnum() {
                return MarketStrings.class;
            }
        });
    }

    /**
     * Opens the app's page in the market.
     */
    public static Intent marketIntent(String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }

    /**
     * The promo apps, on the main thread; the error is -1 when the server gave none.
     */
    public void loadPromo(Callbacks.ResponseCallback<List<PromoApp>, Integer> callback) {
        BackgroundExecutor.INSTANCE.execute(() -> {
            PromoApi.PromoAnswer answer = fetch(api.promo());
            deliver(answer == null ? null : answer.promo, callback);
        });
    }

    void loadAdvert(long id, Callbacks.ResponseCallback<AdvertItem, Integer> callback) {
        BackgroundExecutor.INSTANCE.execute(() -> {
            PromoApi.AdvertAnswer answer = fetch(api.advert(id));
            deliver(answer == null ? null : answer.advert, callback);
        });
    }

    private static <T> T fetch(Call<T> call) {
        try {
            // Retrofit gives a null body for a non-2xx response, so such an answer reaches the
            // callback as error -1, the same as a network failure.
            return call.execute().body();
        } catch (IOException e) {
            return null;
        }
    }

    private static <T> void deliver(T result, Callbacks.ResponseCallback<T, Integer> callback) {
        BackgroundExecutor.INSTANCE.runOnUiThread(() -> {
            if (result != null) {
                callback.onSuccess(result);
            } else {
                callback.onError(-1);
            }
        });
    }
}
