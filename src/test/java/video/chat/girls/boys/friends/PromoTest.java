package video.chat.girls.boys.friends;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.apache.view.SettingsActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.MediaModule;
import video.chat.girls.boys.friends.screens.AboutActivityWithButton;
import video.chat.girls.boys.friends.screens.MainScreenActivity;
import video.chat.girls.boys.friends.screens.ThreadsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PromoTest extends AppTest {

    @Test
    public void advertEntryAndInterstitialOpenTheAboutScreen() {
        MainScreenActivity main = launch().get();
        assertFalse(main.isFinishing());
        main.findViewById(R.id.tv_adv).performClick();
        ActivityController<AboutActivityWithButton> shown = aboutScreen(nextStarted(main));
        AboutActivityWithButton about = shown.get();
        // Waits for the advert text, then checks the title shown beside it.
        waitFor("the advert", () -> text(about, R.id.tv_text).equals("A quiz of words for every day."));
        assertEquals("Word Quiz", text(about, R.id.tv_title));
        // back on the screen, it keeps its info fragment
        Fragment info = about.getSupportFragmentManager().findFragmentByTag("appInfo1");
        // Pausing and resuming must keep the very same fragment instance under appInfo1, compared
        // by identity.
        shown.pause().resume();
        assertSame(info, about.getSupportFragmentManager().findFragmentByTag("appInfo1"));
        about.findViewById(R.id.btn_download).performClick();
        // Download must start an intent for the advertised app's market details URI.
        assertEquals(Uri.parse("market://details?id=com.example.wordquiz"), nextStarted(about).getData());

        // a drawer tap shows the interstitial, whose tap opens the same screen
        main.findViewById(R.id.tv_users_list).performClick();
        // The wait needs the interstitial's view to exist, since only then can its ll_advert block
        // be tapped.
        waitFor("the interstitial", () -> dialog(main, "interstitial") != null && dialog(main, "interstitial").getView() != null);
        dialog(main, "interstitial").getView().findViewById(R.id.ll_advert).performClick();
        aboutScreen(nextStarted(main));
        // The tap must start the about screen for id 1 again and remove the interstitial.
        waitFor("the interstitial to close", () -> dialog(main, "interstitial") == null);
    }

    @Test
    public void marketLinkOpensTheMarketListingThePromoApps() {
        launch();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("myapp://market"));
        // Only create runs; the linked screen must finish at once and forward to ThreadsActivity.
        MainScreenActivity linked = Robolectric.buildActivity(MainScreenActivity.class, link).create().get();
        assertTrue(linked.isFinishing());
        Intent toMarket = nextStarted(linked);
        assertEquals(ThreadsActivity.class.getName(), toMarket.getComponent().getClassName());
        ThreadsActivity market = Robolectric.buildActivity(ThreadsActivity.class, toMarket).setup().get();
        ViewGroup list = market.findViewById(R.id.ll_promo);
        // Two promo apps must be listed; the second shows 800 users and its download opens its own
        // market details URI.
        waitFor("the promo apps", () -> list.getChildCount() == 2);
        assertEquals("Word Quiz", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("800", ((TextView) list.getChildAt(1).findViewById(R.id.tv_users)).getText().toString());
        list.getChildAt(1).findViewById(R.id.btn_download).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.starmap"), nextStarted(market).getData());
    }

    @Test
    public void settingsSwitchSilencesTheSounds() {
        MainScreenActivity main = launch().get();
        main.findViewById(R.id.tv_settings).performClick();
        Intent toSettings = nextStarted(main);
        CompoundButton sound = Robolectric.buildActivity(SettingsActivity.class, toSettings).setup().get().findViewById(R.id.sw_sound);
        // The switch starts on, and one play of the message sound must create one player.
        assertTrue(sound.isChecked());
        int[] players = {0};
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players[0]++);
        MediaModule.play(R.raw.message);
        assertEquals(1, players[0]);

        // After the switch is turned off, playing again creates no player, so the count stays 1,
        // and a new SettingsActivity still shows the switch off.
        sound.performClick();
        MediaModule.play(R.raw.message);
        assertEquals(1, players[0]);
        sound = Robolectric.buildActivity(SettingsActivity.class, toSettings).setup().get().findViewById(R.id.sw_sound);
        assertFalse(sound.isChecked());
    }

    @Test
    public void voteDialogRecordsTheVoteAndClosesTheScreen() {
        // later: the screen closes, the question comes again next time
        MainScreenActivity main = launch().get();
        voteButton(main, DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("the screen to close", main::isFinishing);
        assertNull(shadowOf(main).getNextStartedActivity());

        // A new main screen asks again; the positive button must open this app's own market
        // details URI and close the screen.
        main = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        voteButton(main, DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), nextStarted(main).getData());
        assertTrue(main.isFinishing());

        // voted: a double back just leaves
        MainScreenActivity last = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        // After voting, a third main screen's double back must exit without any new dialog, so the
        // count of shown dialogs stays the same.
        int dialogs = ShadowDialog.getShownDialogs().size();
        last.onBackPressed();
        last.onBackPressed();
        waitFor("the exit", last::isFinishing);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    private static android.view.View voteButton(MainScreenActivity main, int which) {
        // Two back presses bring up the vote dialog; the wait needs the fragment's dialog to exist
        // before a button is taken from it.
        main.onBackPressed();
        main.onBackPressed();
        waitFor("the vote dialog", () -> dialog(main, "vote") != null && dialog(main, "vote").getDialog() != null);
        return ((AlertDialog) dialog(main, "vote").getDialog()).getButton(which);
    }

    private static ActivityController<AboutActivityWithButton> aboutScreen(Intent intent) {
        assertEquals(AboutActivityWithButton.class.getName(), intent.getComponent().getClassName());
        // The intent must name the about screen and carry id 1, where a missing id reads as 0; the
        // screen is then built and set up.
        assertEquals(1L, intent.getLongExtra("id", 0));
        return Robolectric.buildActivity(AboutActivityWithButton.class, intent).setup();
    }

    private static DialogFragment dialog(MainScreenActivity main, String tag) {
        // Returns null when no fragment has the tag, which the waits use to see a dialog come and
        // go.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
