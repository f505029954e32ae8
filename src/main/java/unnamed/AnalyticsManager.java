/*
 * Keeps one process-wide analytics object. It stores the server settings passed to init and counts
 * resumed activities through the lifecycle callbacks it hands out.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

/**
 * Stand-in for the analytics service: it counts the screens shown and sends nothing.
 */
public class AnalyticsManager {
    private static final AnalyticsManager instance = new AnalyticsManager();

    private String url;
    private String key;
    private String language;
    private int screens;

    public static AnalyticsManager getInstance() {
        return instance;
    }

    public void init(String url, String key, String language) {
        this.url = url;
        this.key = key;
        this.language = language;
    }

    public Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return new ActivityCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Every resume adds one, including a return to the same activity. Each
                // getLifecycleCallbacks call makes a new callbacks object, but all of them bump
                // this one counter.
                screens++;
            }
        };
    }
}
