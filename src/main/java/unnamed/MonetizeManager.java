package unnamed;

import android.app.Application;

/**
 * Stand-in for the ad service's SDK: it shows no ads and watches no screens (BannerFragment stands
 * in for its banner).
 */
public class MonetizeManager {
    private static final MonetizeManager instance = new MonetizeManager();

    private String url;
    private String key;
    private String language;

    public static MonetizeManager getInstance() {
        return instance;
    }

    public void init(String url, String key, String language) {
        this.url = url;
        this.key = key;
        this.language = language;
    }

    public Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return new ActivityCallbacks();
    }
}
