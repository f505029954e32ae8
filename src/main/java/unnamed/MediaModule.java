/*
 * Keeps the application context in a static field set by init, which must run before any other
 * method. The sound switch is a boolean stored under "sound" in the "media" preferences and is on
 * by default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

/**
 * Plays the app's short sounds unless the sound setting is off.
 */
public class MediaModule {
    private static Context context;

    public static void init(Context context) {
        MediaModule.context = context.getApplicationContext();
    }

    public static boolean isSoundEnabled() {
        return preferences().getBoolean("sound", true);
    }

    public static void setSoundEnabled(boolean enabled) {
        preferences().edit().putBoolean("sound", enabled).apply();
    }

    public static void play(int sound) {
        // A zero resource id plays nothing.
        if (sound == 0 || !isSoundEnabled()) {
            return;
        }
        MediaPlayer player = MediaPlayer.create(context, sound);
        if (player != null) {
            // Each sound gets its own player, which is released when playback completes.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    private static SharedPreferences preferences() {
        return context.getSharedPreferences("media", Context.MODE_PRIVATE);
    }
}
