/*
 * Hosts the profile editor, ProfileDialog, as the full-screen content of an activity.
 * startLocalFragments places ProfileDialog in R.id.frame as an ordinary fragment, and avatarClick
 * replaces it there with PhotoDialogFragment. A done callback from ProfileDialog finishes the
 * activity, and any other dialog goes to the base handling. The "afterSplash" intent extra decides
 * whether interstitials are allowed.
 */
package video.chat.girls.boys.friends.screens;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;

import unnamed.PhotoDialogFragment;
import unnamed.ProfileDialog;
import unnamed.ProfileRouter;
import unnamed.ReportDialog;

import video.chat.girls.boys.friends.R;

public class ProfileActivity extends MainActivityCommon implements ProfileRouter {

    private boolean afterSplash;

    @Override
    public void avatarClick() {
        if (getSupportFragmentManager().isStateSaved() || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        // PhotoDialogFragment replaces the profile content in the same frame instead of showing as
        // a separate dialog.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, new PhotoDialogFragment().withTag("photo"), "photo")
                .commit();
    }

    @Override
    protected boolean isInterstitialAllowed() {
        // An intent with afterSplash set to true turns interstitials off; the default of false
        // allows them.
        return !afterSplash;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_screen_activity);
        super.onCreate(savedInstanceState);
        afterSplash = getIntent().getBooleanExtra("afterSplash", false);
    }

    @Override
    public void routeToAbuse(String userId) {
        if (getSupportFragmentManager().isStateSaved() || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        ReportDialog.withUserId(userId).withTag("report" + userId).show(getSupportFragmentManager(), "report" + userId);
    }

    @Override
    public void routeToDone(DialogFragment dialog) {
        // The class names are compared exactly, so a subclass of ProfileDialog would go to
        // super.routeToDone instead of finishing.
        if (dialog.getClass().getName().equals(ProfileDialog.class.getName())) {
            finish();
        } else {
            super.routeToDone(dialog);
        }
    }

    @Override
    public void routeToEditProfile() {

    }

    @Override
    protected void startLocalFragments() {
        if (getSupportFragmentManager().isStateSaved() || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, new ProfileDialog().withUuid("profile"), "profile")
                .commit();
    }

}
