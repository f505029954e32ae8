/*
 * Holds one ChangeNameApi, built by RetrofitFactory from the app credentials and a two-character
 * country code. init must run before getApi, which throws until then.
 */
package unnamed;

import android.support.annotation.Size;

public enum ApiHolder {
    INSTANCE;

    private ChangeNameApi api;

    private ApiHolder() {
    }

    public void init(String appId, String appSecret, @Size(2L) String country) {
        this.api = RetrofitFactory.create(ChangeNameApi.class, appId, appSecret, country);
    }

    public ChangeNameApi getApi() {
        if(this.api == null) {
            throw new IllegalArgumentException("API not initialized");
        } else {
            return this.api;
        }
    }
}
