/*
 * Chat navigation: level-up, attachment picking by request code, exit, profile by id.
 */
package unnamed;

import android.support.v4.app.Fragment;

public interface ChatRouter {
    void routeToLevelUp();
    void routeToAddAttachment(Fragment fragment, int reqCode);
    void routeToExit();
    void routeToProfile(String itemId);
}
