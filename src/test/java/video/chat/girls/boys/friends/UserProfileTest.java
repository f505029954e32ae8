/*
 * Exercises another user's profile and the report dialog, opened from a list row or through
 * routeToProfile and routeToAbuse, with fragments tagged "profiles" or "reports" plus the user id.
 * Effects are checked on the main screen and in the stub's friends and blocked maps, which are
 * read under the stub's lock. row looks only at laid-out RecyclerView children, which is why the
 * tall screen qualifier is set.
 */
package video.chat.girls.boys.friends;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.Set;

import unnamed.UserSession;
import video.chat.girls.boys.friends.screens.MainScreenActivity;
import video.chat.girls.boys.friends.screens.PrivateChatActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Another user's profile (data, chat, add to friends, report) and the report dialog. */
@Config(qualifiers = "h1200dp") // tall enough to show every row
public class UserProfileTest extends AppTest {

    /**
     * Waits until the fragment exists and has a view, then looks it up again, since the fragment
     * found inside the lambda cannot be returned from it.
     */
    private static Fragment shown(MainScreenActivity main, String tag) {
        waitFor(tag, () -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /**
     * Both containsKey and get run under the stub's lock, so the server cannot change the map
     * between the two calls.
     */
    private static boolean has(Map<String, Set<String>> map, String who, String id) {
        synchronized (stub()) {
            return map.containsKey(who) && map.get(who).contains(id);
        }
    }

    /** The shown list's row of that name, or null. */
    private static View row(MainScreenActivity main, String name) {
        // The list inside fl_content_list is whichever list the tabs currently show, so the same
        // helper serves the users, friends and black lists.
        RecyclerView list = main.findViewById(R.id.fl_content_list).findViewById(R.id.rv_users);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // The first row whose name matches exactly wins.
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void profileShowsUserAndAddsFriend() {
        MainScreenActivity main = launch().get();
        String me = UserSession.INSTANCE.getUserId();
        waitFor("Carla's row", () -> row(main, "Carla") != null);
        // The avatar opens the profile tagged "profiles3", so s3 is Carla's id.
        row(main, "Carla").findViewById(R.id.iv_avatar).performClick();
        Fragment profile = shown(main, "profiles3");
        waitFor("the user's data", () -> text(profile, R.id.tv_name).equals("Carla"));
        // The age line is the profile_age string formatted with the stub's age for s3.
        assertEquals(main.getString(R.string.profile_age, stub().users.get("s3").age), text(profile, R.id.tv_age));
        assertEquals("Madrid", text(profile, R.id.tv_city));

        // Adding a friend records s3 for the caller in the stub and closes the profile dialog by
        // itself.
        profile.getView().findViewById(R.id.btn_add_friend).performClick();
        waitFor("the friend", () -> has(stub().friends, me, "s3"));
        waitFor("the dialog to close", () -> !profile.isAdded());
        main.findViewById(R.id.tv_friends_list).performClick();
        // Anna being absent shows the friends list holds only the new friend, not the full user
        // list.
        waitFor("Carla as the only friend", () -> row(main, "Carla") != null && row(main, "Anna") == null);
    }

    @Test
    public void profileButtonsRouteToChatAndReport() {
        MainScreenActivity main = launch().get();
        main.routeToProfile("s2");
        shown(main, "profiles2").getView().findViewById(R.id.btn_chat).performClick();
        // The chat button starts PrivateChatActivity with the profile's user id as
        // conversation_id.
        Intent chat = nextStarted(main);
        assertEquals(PrivateChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("s2", chat.getStringExtra("conversation_id"));

        main.routeToProfile("s4");
        // Report replaces the profile: the report dialog is shown and the profile fragment is
        // gone.
        shown(main, "profiles4").getView().findViewById(R.id.btn_report).performClick();
        shown(main, "reports4");
        assertNull(main.getSupportFragmentManager().findFragmentByTag("profiles4"));
    }

    @Test
    public void reportBlocksUserAndDropsItFromUsers() {
        MainScreenActivity main = launch().get();
        String me = UserSession.INSTANCE.getUserId();
        synchronized (stub()) {
            // Made a friend first so that the block's removal of the friendship can be checked
            // afterwards.
            stub().friendsOf(me).add("s5");
        }
        waitFor("Elena's row", () -> row(main, "Elena") != null);
        row(main, "Elena").findViewById(R.id.iv_report).performClick();
        Fragment report = shown(main, "reports5");
        ((RadioGroup) report.getView().findViewById(R.id.rg_reasons)).getChildAt(1).performClick();
        // Sent after the second reason has been picked.
        report.getView().findViewById(R.id.btn_send).performClick();
        waitFor("the block", () -> has(stub().blocked, me, "s5"));
        waitFor("the dialog to close", () -> !report.isAdded());
        assertFalse(has(stub().friends, me, "s5"));
        // The black list holds only Elena, and the users list afterwards no longer shows her.
        main.findViewById(R.id.tv_black_list).performClick();
        waitFor("Elena as the only one blocked", () -> row(main, "Elena") != null && row(main, "Anna") == null);
        main.findViewById(R.id.tv_users_list).performClick();
        waitFor("the users without Elena", () -> row(main, "Anna") != null && row(main, "Elena") == null);
    }

    @Test
    public void reportWithoutReasonIsNotSent() throws Exception {
        MainScreenActivity main = launch().get();
        String me = UserSession.INSTANCE.getUserId();
        // routeToAbuse opens the report dialog directly, without a profile.
        main.routeToAbuse("s6");
        Fragment report = shown(main, "reports6");
        report.getView().findViewById(R.id.btn_send).performClick();
        // The pause gives a report, had one been sent, time to reach the stub before the blocked
        // map is checked.
        Thread.sleep(300);
        // Without a reason, a toast asks for one and the dialog stays added.
        waitFor("the hint", () -> main.getString(R.string.report_choose_reason).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(has(stub().blocked, me, "s6"));
        assertTrue(report.isAdded());
    }
}
