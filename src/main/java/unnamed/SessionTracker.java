/*
 * Counts each app start into the stored vote settings and tracks whether any activity is visible.
 * init must run before the rest: it keeps the application context that every preferences access
 * uses, resets the started count and raises the run count by one. The lifecycle callbacks then
 * move that count up and down.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Counts the app's runs into VoteSettings (kept in SharedPreferences) and knows whether one of the
 * app's activities is in front.
 */
public class SessionTracker {
    private static Context context;
    private static volatile int started;

    public static void init(Context context) {
        SessionTracker.context = context.getApplicationContext();
        started = 0;
        VoteSettings settings = voteSettings();
        settings.setRunCount(settings.getRunCount() + 1);
        save(settings);
    }

    public static boolean isInForeground() {
        return started > 0;
    }

    public static Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return new ActivityCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                started++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started--;
            }
        };
    }

    static VoteSettings voteSettings() {
        // With no saved "vote" string, Gson returns null, so a first run starts from fresh default
        // settings.
        VoteSettings settings = new Gson().fromJson(preferences().getString("vote", null), VoteSettings.class);
        return settings != null ? settings : new VoteSettings();
    }

    static void save(VoteSettings settings) {
        preferences().edit().putString("vote", new Gson().toJson(settings)).apply();
    }

    private static SharedPreferences preferences() {
        return context.getSharedPreferences("session_tracker", Context.MODE_PRIVATE);
    }
}
