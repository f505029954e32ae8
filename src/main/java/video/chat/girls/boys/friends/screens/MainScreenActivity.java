/*
 * Runs the main screen. A side drawer of entries swaps the fragment shown in fl_content_list, and
 * a floating filter button is visible only for the user list. onCreate sets up the window, the
 * filter button, the optional drawer toggle and the double-back exit handler. onResume rebinds
 * every drawer entry each time, reading the market flag and advert settings from SessionManager's
 * session data. startLocalFragments fills the content and profile frames, and the router callbacks
 * open dialogs or swap fragments, most of them returning first when the fragment manager has saved
 * its state or is destroyed. Leaving the screen needs two back presses and, when the vote
 * threshold exceeds 1, passes through a VoteDialog whose closing reaches voteClosed.
 */
package video.chat.girls.boys.friends.screens;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.apache.view.SettingsActivity;

import unnamed.AbuseRouter;
import unnamed.AdvertItem;
import unnamed.BlackListFragment;
import unnamed.ChatStrings;
import unnamed.DialogDoneRouter;
import unnamed.EditProfileRouter;
import unnamed.ExitRouter;
import unnamed.FollowersFragment;
import unnamed.FollowersRouter;
import unnamed.FriendsListFragment;
import unnamed.InterstitialDialogFragment;
import unnamed.MarketStrings;
import unnamed.MessageStrings;
import unnamed.NewMessagesFragment;
import unnamed.NewMessagesRouter;
import unnamed.ProfileDialog;
import unnamed.ProfileInfoFragment;
import unnamed.ProfileNavigator;
import unnamed.ReportDialog;
import unnamed.SearchFilterDialog;
import unnamed.SearchFilterRouterContract;
import unnamed.SessionManager;
import unnamed.UserListFragment;
import unnamed.UserProfileDialog;
import unnamed.VoteClosedListener;
import unnamed.VoteDialog;

import video.chat.girls.boys.friends.R;
import video.chat.girls.boys.friends.double_back.DoubleBackPresser;
import video.chat.girls.boys.friends.double_back.IDoubleBackListener;

public class MainScreenActivity extends MainActivityCommon implements AbuseRouter, EditProfileRouter, ExitRouter, FollowersRouter, ProfileNavigator, NewMessagesRouter, SearchFilterRouterContract, DialogDoneRouter, VoteClosedListener {

    /**
     * Shows the interstitial dialog under the tag "interstitial" only while the fragment manager
     * can still take a dialog; otherwise it does nothing. Each list-switching handler calls it
     * first, so any change of list can bring up an ad. When the dialog reports one of the app's
     * own adverts, it opens AboutActivityWithButton with that advert's id.
     */
    private void showAds() {
        if (!getSupportFragmentManager().isStateSaved() && !getSupportFragmentManager().isDestroyed()) {

            InterstitialDialogFragment.create(false).setListener(new InterstitialDialogFragment.Listener() {
                @Override
                public void showYourAdvert(AdvertItem advert) {
                    AboutActivityWithButton.showInfoActivityIntent(MainScreenActivity.this, advert.getId());
                }
            }).show(getSupportFragmentManager(), "interstitial");
        }
    }

    /**
     * Called when the VoteDialog opened by onDoubleBack closes. Calling the superclass
     * onBackPressed skips this class's override, so the double-back presser is not consulted again
     * and the default back action runs.
     */
    @Override
    public void voteClosed() {
        super.onBackPressed();
    }

    private ImageView usersListImage;
    private ImageView friendsListImage;
    private ImageView blackListImage;
    private ImageView marketImage;
    private ImageView settingsImage;

    private TextView usersListText;
    private TextView friendsListText;
    private TextView blackListText;
    private TextView marketText;
    private TextView settingsText;
    /**
     * Its visibility is saved under "showFAB" in onSaveInstanceState and restored in onCreate.
     */
    private FloatingActionButton filterButton;
    private boolean showFilterButton;

    @Override
    protected boolean isInterstitialAllowed() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // A back press first pops an entry from the framework fragment back stack, if there is
        // one. Only with an empty back stack does the press count toward the double-back exit.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
            return;
        }
        doubleBackPresser.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // findViewById may return null for drawer_base, and then mDrawerToggle is never created.
        // Every use of the toggle is therefore guarded by this null check on mDrawerLayout.
        if (mDrawerLayout != null) {
            mDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView or Android throws. The layout is
        // set before super.onCreate, so the views already exist when the base onCreate runs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main_activity);

        super.onCreate(savedInstanceState);

        // finish() only schedules the activity to close; the rest of onCreate still runs after it.
        if (ThreadsActivity.matchMarketIntent(getIntent(), this)) {
            finish();
        }

        filterButton = findViewById(R.id.btn_filter);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button for 300 ms stops a quick double tap from opening two
                // SearchFilterDialog instances under the same "filter" tag.
                filterButton.setEnabled(false);
                new SearchFilterDialog()
                        .withUuid("filter")
                        .show(getSupportFragmentManager(), "filter");
                filterButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        filterButton.setEnabled(true);
                    }
                }, 300);
            }
        });
        // Restores the visibility constant (VISIBLE, INVISIBLE or GONE) that onSaveInstanceState
        // stored. On a fresh start the layout's default visibility stays.
        if (savedInstanceState != null && savedInstanceState.containsKey("showFAB")) {
            filterButton.setVisibility(savedInstanceState.getInt("showFAB"));
        }
        mDrawerLayout = findViewById(R.id.drawer_base);
        Toolbar toolbar = findViewById(R.id.app_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        if (mDrawerLayout != null) {
            // The two string resources are the accessibility descriptions for opening and closing
            // the drawer. The overridden callbacks only delegate to super.
            mDrawerToggle = new ActionBarDrawerToggle(this,
                    mDrawerLayout, R.string.app_name,
                    R.string.back) {

                @Override
                public void onDrawerClosed(View view) {
                    super.onDrawerClosed(view);
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                }
            };

            mDrawerLayout.addDrawerListener(mDrawerToggle);

            // Home/up is enabled only when both a toolbar and a support action bar exist, so the
            // toggle's indicator has a place to appear.
            if (toolbar != null && getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
        }
        // onBackOnce shows a snackbar anchored to the content frame asking for another touch. In
        // onDoubleBack, a vote threshold above 1 (for example 2) opens a VoteDialog, whose closing
        // reaches voteClosed. A threshold of 0 or 1 exits straight through the superclass back
        // action.
        doubleBackPresser = new DoubleBackPresser(new IDoubleBackListener() {
            @Override
            public void onBackOnce() {
                Snackbar.make(findViewById(R.id.fl_content_list), MessageStrings.TOUCH_AGAIN_TO_EXIT.getValue(), Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onDoubleBack() {
                if (SessionManager.INSTANCE.getSessionData().getVoteThreshold() > 1) {
                    new VoteDialog().withTag("vote").show(getSupportFragmentManager(), "vote");
                } else {
                    // The qualified MainScreenActivity.super is needed inside the anonymous class
                    // to reach the base implementation. Calling this class's own onBackPressed
                    // would send the press back into the double-back presser.
                    MainScreenActivity.super.onBackPressed();
                }
            }
        });
    }

    /**
     * Assigned at the end of onCreate and used by onBackPressed.
     */
    private DoubleBackPresser doubleBackPresser;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerLayout != null) {
            // The toggle consumes the home/drawer item, and every other item falls through to the
            // superclass.
            return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (mDrawerLayout != null) {
            // syncState runs after the saved state has been restored, so the drawer indicator
            // matches whether the drawer is open.
            mDrawerToggle.syncState();
        }
    }

    @Override
    protected void onResume() {
        // Listeners and icons are rebuilt on every resume, so the labels and the market and advert
        // entries follow the current session data. Each entry's image and text share one listener.
        // The users entry shows the filter button, while the friends and blocked lists hide it.
        View.OnClickListener usersListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAds();
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(ChatStrings.SELECT_USER.getValue());
                }
                filterButton.show();
                if (mDrawerLayout != null) {
                    mDrawerLayout.closeDrawer(Gravity.START, true);
                }
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_content_list, new UserListFragment().withTag("user_list"), "user_list")
                        .commit();
            }
        };
        // VectorDrawableCompat loads the vector icons on platform versions without native vector
        // support. This one variable is reassigned for each entry.
        VectorDrawableCompat vectorDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_users, null);

        usersListImage = findViewById(R.id.iv_users_list);
        if (usersListImage != null) {
            usersListImage.setOnClickListener(usersListener);
            usersListImage.setImageDrawable(vectorDrawable);
        }
        usersListText = findViewById(R.id.tv_users_list);
        if (usersListText != null) {
            usersListText.setText(ChatStrings.SELECT_USER.getValue());
            usersListText.setOnClickListener(usersListener);
        }

        View.OnClickListener friendsListener = v -> {
            showAds();
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(ChatStrings.ONLY_FRIENDS.getValue());
            }
            filterButton.hide();
            if (mDrawerLayout != null) {
                mDrawerLayout.closeDrawer(Gravity.START, true);
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content_list, new FriendsListFragment().withTag("friends_list"), "friends_list")
                    .commit();
        };
        vectorDrawable = VectorDrawableCompat.create(getResources(), R.drawable.btn_friends, null);

        friendsListImage = findViewById(R.id.iv_friends_list);
        if (friendsListImage != null) {
            friendsListImage.setOnClickListener(friendsListener);
            friendsListImage.setImageDrawable(vectorDrawable);
        }
        friendsListText = findViewById(R.id.tv_friends_list);
        if (friendsListText != null) {
            friendsListText.setText(ChatStrings.ONLY_FRIENDS.getValue());
            friendsListText.setOnClickListener(friendsListener);
        }

        View.OnClickListener blackListListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAds();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_content_list, new BlackListFragment().withTag("black_list"), "black_list")
                        .commit();
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(ChatStrings.BLOCKED_LIST.getValue());
                }
                filterButton.hide();
                if (mDrawerLayout != null) {
                    mDrawerLayout.closeDrawer(Gravity.START, true);
                }
            }
        };
        vectorDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_black_listed, null);

        blackListImage = findViewById(R.id.iv_black_list);
        if (blackListImage != null) {
            blackListImage.setOnClickListener(blackListListener);
            blackListImage.setImageDrawable(vectorDrawable);
        }
        blackListText = findViewById(R.id.tv_black_list);
        if (blackListText != null) {
            blackListText.setText(ChatStrings.BLOCKED_LIST.getValue());
            blackListText.setOnClickListener(blackListListener);
        }

        View.OnClickListener settingsListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings opens a separate activity and leaves the current fragment, title and
                // filter button as they were.
                startActivity(new Intent(getApplication(), SettingsActivity.class));
            }
        };
        vectorDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_settings, null);

        settingsImage = findViewById(R.id.iv_settings);
        if (settingsImage != null) {
            settingsImage.setOnClickListener(settingsListener);
            settingsImage.setImageDrawable(vectorDrawable);
        }
        settingsText = findViewById(R.id.tv_settings);
        if (settingsText != null) {
            settingsText.setText(ChatStrings.CHAT_SETTINGS.getValue());
            settingsText.setOnClickListener(settingsListener);
        }

        // The market views are always looked up but only wired and made visible inside the flag
        // check below; otherwise they keep the state the layout gives them.
        marketImage = findViewById(R.id.iv_market);
        marketText = findViewById(R.id.tv_market);

        ImageView advImage = findViewById(R.id.iv_adv);
        TextView advText = findViewById(R.id.tv_adv);

        // The market entry is shown only when the session flag is exactly 1. vectorDrawable is
        // reused from the settings entry at this point.
        if(SessionManager.INSTANCE.getSessionData().getMarketEnabled() == 1){
            View.OnClickListener marketListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ThreadsActivity.showMarketActivity(MainScreenActivity.this);
                }
            };
            vectorDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_playmarket, null);

            // The market text is configured only inside the image check, so a layout with the text
            // but no image leaves the text untouched.
            if (marketImage != null) {
                marketImage.setOnClickListener(marketListener);
                marketImage.setImageDrawable(vectorDrawable);
                marketImage.setVisibility(View.VISIBLE);
                if (marketText != null) {
                    marketText.setText(MarketStrings.MARKET.getValue());
                    marketText.setOnClickListener(marketListener);
                    marketText.setVisibility(View.VISIBLE);
                }
            }
        }

        // The advert entry appears only when aboutId is neither null nor the literal string "0".
        // For example, "42" shows it, while "0" or null keeps it hidden.
        if(SessionManager.INSTANCE.getSessionData().getAboutId() != null && !SessionManager.INSTANCE.getSessionData().getAboutId().equals("0")){
            View.OnClickListener advertListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is parsed at click time. A value that is not numeric throws
                    // NumberFormatException, which is caught and printed, so the click then does
                    // nothing.
                    try {
                        long id = Long.parseLong(SessionManager.INSTANCE.getSessionData().getAboutId());
                        AboutActivityWithButton.showInfoActivityIntent(MainScreenActivity.this, id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            if(advImage != null){
                advImage.setVisibility(View.VISIBLE);

                // Picasso loads the advert image URL into the view. fit() waits until the view is
                // measured and scales the image to its bounds, and centerCrop() fills them.
                Picasso.with(MainScreenActivity.this)
                        .load(SessionManager.INSTANCE.getSessionData().getAdvertImageUrl())
                        .fit()
                        .centerCrop()
                        .into(advImage);

                advImage.setOnClickListener(advertListener);
            }

            if(advText != null){
                advText.setText(SessionManager.INSTANCE.getSessionData().getAdvertTitle());
                advText.setVisibility(View.VISIBLE);
                advText.setOnClickListener(advertListener);
            }
        }

        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the filter button's visibility keeps its shown or hidden state, which only the
        // users list turns on, across recreation of the activity.
        outState.putInt("showFAB", filterButton.getVisibility());
    }

    @Override
    public void routeToAbuse(String userId) {
        if (getSupportFragmentManager().isStateSaved() || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        // The tag includes the userId, so report dialogs for different users get distinct tags.
        ReportDialog.withUserId(userId).withTag("report" + userId).show(getSupportFragmentManager(), "report" + userId);
    }

    @Override
    public void routeToEditProfile() {
        // R.bool.tablet chooses how the profile is shown. Tablets get ProfileDialog on top of this
        // screen, and other devices open ProfileActivity, which embeds the same dialog class as a
        // fragment.
        if (getResources().getBoolean(R.bool.tablet)) {
            if (getSupportFragmentManager().isStateSaved() || getSupportFragmentManager().isDestroyed()) {
                return;
            }
            new ProfileDialog().withUuid("profile").show(getSupportFragmentManager(), "profile");
        } else {
            startActivity(new Intent(this, ProfileActivity.class));
        }
    }

    @Override
    public void routeToExit() {
        // Relaunches MainScreenActivity with CLEAR_TOP and the extra "EXIT" set to true. CLEAR_TOP
        // removes any activities stacked above an existing instance of this screen.
        Intent intent = new Intent(getApplicationContext(), MainScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        startActivity(intent);
    }

    @Override
    public void routeToFollowers() {
        // Switches the content frame to the followers list the same way the drawer entries switch
        // lists, with the filter button hidden. closeDrawer is called here without the explicit
        // animate argument.
        showAds();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(ChatStrings.NOW_CHATTING_WITH_YOU.getValue());
        }
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(Gravity.START);
        }
        filterButton.hide();
        if (getSupportFragmentManager().isStateSaved() || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content_list, new FollowersFragment().withTag("followers_list"), "followers_list")
                .commit();
    }

    @Override
    public void routeToNewMessages() {
        // Same sequence as routeToFollowers, but with the new-messages title and fragment.
        showAds();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(ChatStrings.NEW_MESSAGES.getValue());
        }
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(Gravity.START);
        }
        filterButton.hide();
        if (getSupportFragmentManager().isStateSaved() || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content_list, new NewMessagesFragment().withTag("new_messages"), "new_messages")
                .commit();
    }

    @Override
    public void routeToProfile(String userId) {
        if (getSupportFragmentManager().isStateSaved() || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        // A tag built from the user id lets profile dialogs for different users exist side by
        // side.
        String tag = "profile" + userId;
        UserProfileDialog.withUserId(userId).withTag(tag).show(getSupportFragmentManager(), tag);
    }

    @Override
    protected void startLocalFragments() {
        // A conversation id in the launch intent forwards straight into PrivateChatActivity with
        // the same id, on top of this screen.
        if (getIntent().getStringExtra("conversation_id") != null) {
            startActivity(
                    new Intent(MainScreenActivity.this, PrivateChatActivity.class).
                            putExtra("conversation_id", getIntent().getStringExtra("conversation_id"))
            );
            // заходим только раз
            getIntent().removeExtra("conversation_id");
        }
        // The "first_user" flag is removed before the ProfileDialog is shown, so it opens only on
        // the first call with this intent.
        if (getIntent().getBooleanExtra("first_user", false)) {
            getIntent().removeExtra("first_user");
            new ProfileDialog().withUuid("profile").show(getSupportFragmentManager(), "profile");
        }
        // Each call replaces whatever is in the two frames: the user list in fl_content_list and
        // ProfileInfoFragment in profile_info.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content_list, new UserListFragment().withTag("user_list"), "user_list")
                .commit();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.profile_info, new ProfileInfoFragment().withUuid("profile_info"), "profile_info")
                .commit();
    }

}
