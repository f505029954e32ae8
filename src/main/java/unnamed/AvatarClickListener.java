package unnamed;

import android.support.v4.app.DialogFragment;

/**
 * Routes every main activity offers to its fragments and dialogs.
 */
public interface AvatarClickListener extends AbuseRouter {
    void avatarClick();

    void routeToCancel(DialogFragment fragment);

    void routeToChat(String userId);

    void routeToExitChat();
}
