/*
 * Gives every caller the same instance whatever context it passes; init keeps the server address,
 * key and language, and each getLifecycleCallbacks call builds a new ActivityCallbacks for the
 * caller to register.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the billing service: nothing is bought, every user is unpaid.
 */
public class PurchaseManager {
    private static final PurchaseManager instance = new PurchaseManager();

    private String url;
    private String key;
    private String language;

    public static PurchaseManager with(Context context) {
        return instance;
    }

    public void init(String url, String key, String language) {
        this.url = url;
        this.key = key;
        this.language = language;
    }

    public Application.ActivityLifecycleCallbacks getLifecycleCallbacks(Context context) {
        return new ActivityCallbacks();
    }
}
