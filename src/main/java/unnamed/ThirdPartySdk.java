package unnamed;

import android.content.Context;

/**
 * Stand-in for the third-party SDK the app starts with the server's key: it does nothing.
 */
public enum ThirdPartySdk {
    INSTANCE;

    public void initialize(Context context, String key) {
    }
}
