package unnamed;

import android.content.Context;

/**
 * Stand-in for the billing service's start: there is nothing to start.
 */
public class PurchaseComponent {
    public static void init(Context context) {
    }
}
