/*
 * Navigation actions that a profile dialog's host activity must provide.
 */
package unnamed;

import android.support.v4.app.DialogFragment;

public interface ProfileRouter {
    void avatarClick();

    void routeToEditProfile();

    void routeToDone(DialogFragment dialog);
}
