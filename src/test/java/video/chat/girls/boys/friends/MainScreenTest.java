/*
 * Drives the main screen through Robolectric against the stub state from the AppTest base,
 * checking the user list, the drawer and top buttons that swap which list is shown, and the
 * double-back exit. Helpers read the rendered rows of rv_users inside fl_content_list as a list of
 * names, and add messages to the shared stub state under its lock. Tests launch the screen first,
 * then change the stub state and advance the main looper by the configured refresh interval so the
 * screen picks up what changed. The expected names and counts rest on the users the stub holds.
 */
package video.chat.girls.boys.friends;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.StubState;
import unnamed.ChatConfig;
import unnamed.ChatStrings;
import unnamed.MessageStrings;
import unnamed.SessionManager;
import video.chat.girls.boys.friends.screens.MainScreenActivity;
import video.chat.girls.boys.friends.screens.PrivateChatActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

    /**
     * The users list is looked up inside fl_content_list, so the result can be null when that
     * container does not hold it; names() treats a null list as having no rows.
     */
    private static RecyclerView list(AppCompatActivity main) {
        return main.findViewById(R.id.fl_content_list).findViewById(R.id.rv_users);
    }

    private static List<String> names(AppCompatActivity main) {
        List<String> names = new ArrayList<>();
        RecyclerView list = list(main);
        // Only attached child views are read, so rows scrolled off screen are not counted, and a
        // missing list gives an empty result rather than failing.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static void showsList(AppCompatActivity main, String title, String... names) {
        // Waits until the shown names equal the given ones in the same order, then checks the
        // action bar title; with no names given it waits for an empty list, as the first friends
        // check does.
        waitFor(title + " " + Arrays.toString(names), () -> names(main).equals(Arrays.asList(names)));
        assertEquals(title, main.getSupportActionBar().getTitle());
    }

    private static void message(String from, String to, boolean read) {
        StubState.Message message = new StubState.Message();
        message.from = from;
        message.to = to;
        message.read = read;
        // The add holds the stub's lock, so it cannot interleave with other code that synchronizes
        // on the same object.
        synchronized (stub()) {
            stub().messages.add(message);
        }
    }

    @Test
    public void userListShowsOthersAndRowTapsRoute() {
        MainScreenActivity main = launch().get();
        waitFor("the users", () -> !names(main).isEmpty());
        // Anna is expected first, and the adapter must hold exactly one item fewer than the stub
        // has users.
        assertEquals("Anna", names(main).get(0));
        assertEquals(stub().users.size() - 1, list(main).getAdapter().getItemCount());

        View row = list(main).getChildAt(0);
        row.performClick();
        // Tapping the first row must start the private chat with that row's user id, s1, as its
        // conversation_id extra.
        Intent chat = nextStarted(main);
        assertEquals(PrivateChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("s1", chat.getStringExtra("conversation_id"));
        row.findViewById(R.id.iv_avatar).performClick();
        row.findViewById(R.id.iv_report).performClick();
        // The avatar and report icons each add a fragment tagged with the row's id, so the wait
        // checks for profiles1 and reports1 together after both taps.
        waitFor("profile and report dialogs", () -> main.getSupportFragmentManager().findFragmentByTag("profiles1") != null
                && main.getSupportFragmentManager().findFragmentByTag("reports1") != null);
    }

    @Test
    public void drawerAndTopButtonsSwapTheListsForTheUser() {
        MainScreenActivity main = launch().get();
        String me = SessionManager.INSTANCE.getUser().getUserId();
        synchronized (stub()) {
            // s2 goes into the stub's blockedBy set for this user, s3 sends a read message and s4
            // an unread one; these feed the blocked, followers and new-messages lists checked
            // below.
            stub().blockedBy(me).add("s2");
        }
        message("s3", me, true);
        message("s4", me, false);

        main.findViewById(R.id.tv_friends_list).performClick();
        showsList(main, ChatStrings.ONLY_FRIENDS.getValue());
        // With no friends yet, the friends list is empty and the empty text must become visible.
        waitFor("the empty text", () -> main.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        synchronized (stub()) {
            stub().friendsOf(me).add("s1");
        }
        // Advancing the main looper by exactly the refresh interval lets the screen reload, so the
        // friend just added appears without another tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ChatConfig.INSTANCE.getRefreshInterval()));
        showsList(main, ChatStrings.ONLY_FRIENDS.getValue(), "Anna");

        main.findViewById(R.id.iv_black_list).performClick();
        showsList(main, ChatStrings.BLOCKED_LIST.getValue(), "Boris");

        // The followers label is the first child of fl_followers; its count must end in 2,
        // matching the two users the list then shows.
        TextView followers = (TextView) ((ViewGroup) main.findViewById(R.id.fl_followers)).getChildAt(0);
        waitFor("followers count", () -> followers.getText().toString().endsWith("2"));
        followers.performClick();
        showsList(main, ChatStrings.NOW_CHATTING_WITH_YOU.getValue(), "David", "Carla");

        ((ViewGroup) main.findViewById(R.id.fl_new_messages)).getChildAt(0).performClick();
        // Only one name shows under new messages, matching the single unread message seeded above.
        showsList(main, ChatStrings.NEW_MESSAGES.getValue(), "David");

        main.findViewById(R.id.tv_users_list).performClick();
        waitFor("users", () -> names(main).contains("Anna"));
        // Back on the full list, the blocked user Boris must be left out.
        assertFalse(names(main).contains("Boris"));

        int[] sounds = {0};
        // The player count lives in a one-element array because a lambda cannot assign a local
        // variable.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds[0]++);
        message("s5", me, false);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ChatConfig.INSTANCE.getRefreshInterval()));
        // One new unread message after one refresh must create exactly one media player.
        waitFor("the new-message sound", () -> sounds[0] == 1);
    }

    @Test
    public void backTwiceExits() {
        // A vote_threshold of 0 lets this double back exit instead of raising the vote dialog that
        // PromoTest waits for; the finally block puts back 2 for the tests that follow.
        stub().session.addProperty("vote_threshold", 0);
        try {
            MainScreenActivity main = launch().get();
            main.onBackPressed();
            waitFor("the hint", () -> {
                TextView hint = main.findViewById(android.support.design.R.id.snackbar_text);
                return hint != null && hint.getText().toString().equals(MessageStrings.TOUCH_AGAIN_TO_EXIT.getValue());
            });
            // The first back only shows the touch-again hint, so the screen is not yet finishing;
            // the second back must finish it.
            assertFalse(main.isFinishing());
            main.onBackPressed();
            assertTrue(main.isFinishing());
        } finally {
            stub().session.addProperty("vote_threshold", 2);
        }
    }
}
