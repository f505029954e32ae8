/*
 * Shared base for the main screens: it pins font scale to 1 and sends the user to the splash
 * screen until app start-up has finished. On a fresh start it fills the subclass's own fragments
 * plus any top-menu containers the layout has, then may show an interstitial. It also routes
 * dialog dismissals and private-chat launches, and handles avatar clicks by opening a photo dialog
 * on tablets.
 */
package video.chat.girls.boys.friends.screens;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;

import unnamed.BannerFragment;
import unnamed.AvatarClickListener;
import unnamed.FollowersFragment;
import unnamed.InterstitialDialogFragment;
import unnamed.NewMessagesFragment;
import unnamed.PhotoDialogFragment;
import unnamed.ProfileRouter;
import unnamed.SessionListener;
import unnamed.AppInitState;

import video.chat.girls.boys.friends.R;

public abstract class MainActivityCommon extends AppCompatActivity implements
        AvatarClickListener,
        ProfileRouter {

    /**
     * Set in attachBaseContext below API 17, where createConfigurationContext is unavailable, so
     * onCreate rescales fonts instead.
     */
    private boolean needToScaleFont = false;
    private boolean mFragmentsStart = false;
    /**
     * True only between showing the interstitial and its first click or onStop; guards opening the
     * about screen.
     */
    private boolean mShowAdvert = false;

    protected abstract void startLocalFragments();

    /**
     * Each container is optional per layout; a fragment is placed only where its view exists.
     */
    private void startTopMenuFragments() {
        if (findViewById(R.id.fl_followers) != null)
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_followers, new FollowersFragment().withTag("followers"), "followers")
                    .commit();
        if (findViewById(R.id.fl_new_messages) != null)
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_new_messages, new NewMessagesFragment().withTag("new_messages_button"), "new_messages_button")
                    .commit();
        if (findViewById(R.id.fl_stream) != null)
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_stream, new SessionListener().withTag("btn_stream"), "btn_stream")
                    .commit();
        if (findViewById(R.id.banner) != null)
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.banner, new BannerFragment(), "banner")
                    .commit();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration conf = newBase.getResources().getConfiguration();
            // Ignores the user's system font size so text keeps its designed size.
            conf.fontScale = 1.0f;
            newBase = newBase.createConfigurationContext(conf);
        } else {
            needToScaleFont = true;
        }
        super.attachBaseContext(newBase);
    }

    @Override
    public void avatarClick() {
        // Phones do nothing; after state is saved, showing a dialog would throw, so the click is
        // dropped.
        if (!getResources().getBoolean(R.bool.tablet) || getSupportFragmentManager().isStateSaved())
            return;
        if (!getSupportFragmentManager().isDestroyed()) {
            new PhotoDialogFragment()
                    .withTag("photo")
                    .show(getSupportFragmentManager(), "photo");
        }
    }

    protected abstract boolean isInterstitialAllowed();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // finish() only marks the activity to close; the code below still runs so super.onCreate
        // is called as every activity requires.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
        }

        if (!AppInitState.INSTANCE.isFinished()) {
            // Passing null discards saved state so no restored fragments are rebuilt before the
            // splash screen takes over.
            super.onCreate(null);
            Intent showSplashScreenIntent = new Intent(this, SplashScreenActivity.class);
            if (getIntent().getExtras() != null) {
                showSplashScreenIntent.putExtras(getIntent().getExtras());
            }
            startActivity(showSplashScreenIntent);
            finish();
        } else {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null)
                mFragmentsStart = true;
        }

        if (needToScaleFont) {
            Configuration configuration = getBaseContext().getResources().getConfiguration();
            configuration.fontScale = 1;
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // With fontScale 1, scaledDensity equals density, e.g. 2.0 on a 2.0 screen, so sp
            // units match dp.
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, such as the Up arrow, closes this screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResumeFragments() {
        // Runs once per fresh creation, at a point where the fragment manager accepts
        // transactions.
        if (mFragmentsStart) {
            mFragmentsStart = false;

            startLocalFragments();
            startTopMenuFragments();
            if (isInterstitialAllowed()) {
                mShowAdvert = true;
                InterstitialDialogFragment.newInstance(false)
                        .setOnAdvertClickListener(item -> {
                            if (mShowAdvert)
                                AboutActivityWithButton.showInfoActivityIntent(this, item.getId());
                            mShowAdvert = false;
                        })
                        .show(getSupportFragmentManager(), "interstitial");
            }
        }
        super.onResumeFragments();
    }

    @Override
    protected void onStop() {
        // Keeps a click arriving after leaving the screen from opening the about screen.
        mShowAdvert = false;
        super.onStop();
    }

    @Override
    public void routeToCancel(DialogFragment fragment) {
        // Skips fragments not attached or already being removed, so a dialog on its way out is not
        // dismissed again.
        if (fragment.isAdded() && !fragment.isRemoving())
            fragment.dismiss();
    }

    @Override
    public void routeToChat(String conversationId) {
        Intent intent = new Intent(this, PrivateChatActivity.class);
        intent.putExtra("conversation_id", conversationId);
        startActivity(intent);
    }

    @Override
    public void routeToDone(DialogFragment fragment) {
        if (fragment.isAdded() && !fragment.isRemoving())
            fragment.dismiss();
    }

    @Override
    public void routeToExitChat() {
    }
}
