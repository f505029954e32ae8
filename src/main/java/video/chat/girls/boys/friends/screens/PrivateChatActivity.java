/*
 * Hosts one private conversation whose id comes from the "conversation_id" intent extra.
 * startLocalFragments fills three frames (header info, chat and video) with fragments tagged with
 * that id. Router callbacks from those fragments open report, attachment, photo and profile
 * dialogs, switch a full-screen mode by hiding the header and chat frames, and record per-partner
 * watching state in ChatOptionsHolder. The dialog routes return early when the fragment manager
 * has saved its state or is destroyed.
 */
package video.chat.girls.boys.friends.screens;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import unnamed.AttachmentPickerDialog;
import unnamed.AttachmentRouter;
import unnamed.ChatOptionsHolder;
import unnamed.ChatRouter;
import unnamed.FullScreenRouter;
import unnamed.LevelUpManager;
import unnamed.LevelUpMessage;
import unnamed.MarketStrings;
import unnamed.PhotoDialogFragment;
import unnamed.PhotoRouter;
import unnamed.PrivateChatFragment;
import unnamed.PrivateChatInfoFragment;
import unnamed.ReportDialog;
import unnamed.UserProfileDialog;
import unnamed.VideoChatFragment;
import unnamed.WatchingRouter;

import video.chat.girls.boys.friends.R;

public class PrivateChatActivity extends MainActivityCommon implements AttachmentRouter, WatchingRouter, FullScreenRouter, PhotoRouter, ChatRouter {

    @Override
    public void routeToFullScreen() {
        // GONE, unlike INVISIBLE, frees the layout space of the header and chat frames, leaving
        // room for fl_video; routeToExitFullScreen restores both.
        findViewById(R.id.fl_chat_header).setVisibility(View.GONE);
        findViewById(R.id.fl_chat).setVisibility(View.GONE);
    }

    @Override
    public void routeToExitFullScreen() {
        findViewById(R.id.fl_chat_header).setVisibility(View.VISIBLE);
        findViewById(R.id.fl_chat).setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isInterstitialAllowed() {
        // Interstitials are allowed on this screen, unlike on MainScreenActivity.
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.private_chat_activity);
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.app_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    @Override
    public void routeToAbuse(String userId) {
        if (getSupportFragmentManager().isStateSaved() || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        ReportDialog.withUserId(userId).withTag("report" + userId).show(getSupportFragmentManager(), "report" + userId);
    }

    @Override
    public void routeToAddAttachment(Fragment parentFragment, int requestCode) {
        if (getSupportFragmentManager().isStateSaved() || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        AttachmentPickerDialog dialog = new AttachmentPickerDialog().withTag("picker");
        // setTargetFragment lets the picker deliver its result to the fragment that asked, under
        // the given requestCode, instead of to the activity.
        dialog.setTargetFragment(parentFragment, requestCode);
        dialog.show(getSupportFragmentManager(), "picker");
    }

    @Override
    public void routeToEditProfile() {

    }

    @Override
    public void routeToExit() {
        Intent intent = new Intent(getApplicationContext(), MainScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        startActivity(intent);
    }

    public void routeToInsertPicture(String photoUrl) {

    }

    @Override
    public void routeToLevelUp() {
        LevelUpMessage levelUpMessage = new LevelUpMessage();
        // The level-up message uses the market string both as its text and as its id, then hands
        // it to the LevelUpManager singleton.
        levelUpMessage.setText(MarketStrings.MARKET.getValue());
        levelUpMessage.setId(MarketStrings.MARKET.getValue());
        LevelUpManager.INSTANCE.show(levelUpMessage);
    }

    @Override
    public void routeToNotWatching(String partnerId) {
        // Per-partner state is stored in the ChatOptionsHolder singleton, so every screen in the
        // process sees it.
        ChatOptionsHolder.INSTANCE.setNotWatching(partnerId);
    }

    @Override
    public void routeToPhotoManager() {
        if (getSupportFragmentManager().isStateSaved() || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        new PhotoDialogFragment().withTag("photoUpload").show(getSupportFragmentManager(), "photoUpload");
    }

    @Override
    public void routeToProfile(String chatVisitorProfileId) {
        if (getSupportFragmentManager().isStateSaved() || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        String tag = "profile" + chatVisitorProfileId;
        UserProfileDialog.withUserId(chatVisitorProfileId).withTag(tag).show(getSupportFragmentManager(), tag);
    }

    @Override
    public void routeToWatching(String partnerId) {
        ChatOptionsHolder.INSTANCE.setWatching(partnerId);
    }

    @Override
    protected void startLocalFragments() {
        // If the extra is missing, id is null and every tag below ends in "null", because Java
        // string concatenation turns null into "null".
        String id = getIntent().getStringExtra("conversation_id");
        // Each frame gets its own transaction and commit, with the header first, then the chat,
        // then the video.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_chat_header, PrivateChatInfoFragment.newInstance(id).withTag("privateChatInformation" + id), "privateChatInformation" + id)
                .commit();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_chat, PrivateChatFragment.newInstance(id).withTag("privateChat" + id), "privateChat" + id)
                .commit();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_video, VideoChatFragment.newInstance(id).withTag("video" + id), "video" + id)
                .commit();
    }
}
