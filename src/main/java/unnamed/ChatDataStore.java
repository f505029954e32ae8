package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Objects kept in SharedPreferences as their class name and Gson JSON, one per key.
 */
public class ChatDataStore {
    private static final Gson GSON = new Gson();
    private SharedPreferences preferences;

    public ChatDataStore(Context context) {
        preferences = context.getSharedPreferences("chat_data", Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        preferences.edit().putString(key, value.getClass().getName() + " " + GSON.toJson(value)).apply();
    }

    /** The stored object, or null when none. */
    public Object get(String key) {
        String stored = preferences.getString(key, null);
        if (stored == null) {
            return null;
        }
        int space = stored.indexOf(' ');
        try {
            return GSON.fromJson(stored.substring(space + 1), Class.forName(stored.substring(0, space)));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public void destroy() {
        preferences = null;
    }
}
