package unnamed;

import android.content.Context;

/**
 * The photo part's app-level start. It needs nothing here: PhotoModule is set up per user at
 * login.
 */
public class PhotoComponent {
    public static void init(Context context) {
    }
}
