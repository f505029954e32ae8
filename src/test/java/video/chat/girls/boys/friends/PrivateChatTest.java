/*
 * Opens PrivateChatActivity instances through Robolectric and plays the other side by calling the
 * stub server's HTTP API directly, parsing replies with Gson, so messages arrive as they would
 * from another user. Every chat opened is kept as a controller so the After hook can pause all of
 * them. Screen state is compared as a compact string built from the rendered rows, and tests wait
 * until it matches. The poll interval is set to 100 ms before each chat is built, and the refresh
 * interval likewise in the background notification test.
 */
package video.chat.girls.boys.friends;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.StubState;
import unnamed.ChatConfig;
import unnamed.ChatLinkMovementMethod;
import unnamed.ChatOptionsHolder;
import unnamed.ChatStrings;
import unnamed.UserSession;
import video.chat.girls.boys.friends.screens.MainScreenActivity;
import video.chat.girls.boys.friends.screens.PrivateChatActivity;
import video.chat.girls.boys.friends.screens.ThreadsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The private chat through the stub server, and new-message notifications. */
@Config(qualifiers = "h1200dp") // tall enough to show every row
public class PrivateChatTest extends AppTest {

    /** Calls the server as another user would. */
    private static JsonObject call(String query) throws Exception {
        // The query is appended to the API URL as given, so callers encode free text themselves,
        // as say() does; try-with-resources closes the reader after Gson parses the whole reply as
        // one JSON object.
        try (InputStreamReader in = new InputStreamReader(new URL(server.apiUrl() + query).openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }

    private static void say(String from, String to, String text) throws Exception {
        // Only the text is URL-encoded; the ids go into the query unchanged, and the reply is
        // discarded.
        call("SendMessage?user_id=" + from + "&partner_id=" + to + "&text=" + URLEncoder.encode(text, "UTF-8"));
    }

    /**
     * Every controller built by open() is added here in opening order, so index 0 is the first
     * chat of the current test.
     */
    private final List<ActivityController<PrivateChatActivity>> chats = new ArrayList<>();

    /** Stops the chats' polling, which would otherwise go on as the next tests' user. */
    @After
    public void pauseChats() {
        for (ActivityController<PrivateChatActivity> chat : chats) chat.pause();
    }

    private PrivateChatActivity open(Intent intent) {
        // Polling every 100 ms keeps the waits short; it is set before the activity is built and
        // set up.
        ChatConfig.INSTANCE.setPollInterval(100);
        chats.add(Robolectric.buildActivity(PrivateChatActivity.class, intent).setup());
        // Returns the activity of the controller just added, which is the last in the list.
        return chats.get(chats.size() - 1).get();
    }

    private PrivateChatActivity open(String partnerId) {
        return open(new Intent(RuntimeEnvironment.getApplication(), PrivateChatActivity.class)
                .putExtra("conversation_id", partnerId));
    }

    private static void send(PrivateChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_message)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    /** The rows: ">" own, "<" the partner's, then the text or [photo], then "/" and a shown delivered label. */
    private static String rows(PrivateChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.rv_messages);
        StringBuilder rows = new StringBuilder();
        // Own rows are told apart by having a tv_delivered view at all, and its text follows a
        // slash only while visible; each row adds a leading space, trimmed at the end, so own "hi"
        // delivered then the partner's "hello" give ">hi/Delivered <hello".
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView delivered = row.findViewById(R.id.tv_delivered);
            boolean photo = row.findViewById(R.id.iv_attachment_image).getVisibility() == View.VISIBLE;
            rows.append(delivered != null ? " >" : " <")
                    .append(photo ? "[photo]" : ((TextView) row.findViewById(R.id.tv_message)).getText())
                    .append(delivered != null && delivered.getVisibility() == View.VISIBLE ? "/" + delivered.getText() : "");
        }
        return rows.toString().trim();
    }

    private static void showsRows(PrivateChatActivity chat, String rows) {
        // The expected string is both the wait's label and the exact value the rendered rows must
        // equal.
        waitFor(rows, () -> rows.equals(rows(chat)));
    }

    @Test
    public void twoUsersExchangeMessagesInOrder() throws Exception {
        MainScreenActivity main = launch().get();
        String me = UserSession.INSTANCE.getUserId();
        RecyclerView users = main.findViewById(R.id.fl_content_list).findViewById(R.id.rv_users);
        waitFor("the users", () -> users.getChildCount() > 0);
        users.getChildAt(0).performClick();
        // The intent the row tap started is fed to open(), so the chat under test is the one the
        // tap asked for, and the partner id is read back from it.
        PrivateChatActivity chat = open(nextStarted(main));
        String partner = chat.getIntent().getStringExtra("conversation_id");

        send(chat, "hi");
        // The expected strings show that the Delivered label stays only on the newest own row:
        // after the reply, "hi" loses it, and after "bye" only "bye" carries it.
        showsRows(chat, ">hi/Delivered");
        say(partner, me, "hello");
        showsRows(chat, ">hi <hello");
        send(chat, "bye");
        showsRows(chat, ">hi <hello >bye/Delivered");

        StringBuilder theirs = new StringBuilder();
        // Reads the conversation from the partner's side over the API and rebuilds it as
        // sender:text pairs, which must list all three messages in sending order.
        for (JsonElement message : call("Messages?user_id=" + partner + "&partner_id=" + me).getAsJsonArray("Messages")) {
            JsonObject object = message.getAsJsonObject();
            theirs.append(object.getAsJsonObject("user").get("user_id").getAsString()).append(':').append(object.get("text").getAsString()).append(' ');
        }
        assertEquals(me + ":hi " + partner + ":hello " + me + ":bye ", theirs.toString());
    }

    @Test
    public void refusedSendsShowNotSentOrLevelUp() throws Exception {
        launch();
        String me = UserSession.INSTANCE.getUserId();
        synchronized (stub()) {
            // s3's blockedBy set gains this user under the stub lock, and the send to s3 that
            // follows must end with the not-sent toast.
            stub().blockedBy("s3").add(me);
        }
        send(open("s3"), "anyone there?");
        waitFor("not sent", () -> ChatStrings.MESSAGE_NOT_SEND.getValue().equals(ShadowToast.getTextOfLatestToast()));

        // After five unanswered messages to s4 go through the API, one more sent from the screen
        // must bring up a snackbar.
        for (int i = 0; i < 5; i++) say(me, "s4", "unanswered " + i);
        PrivateChatActivity chat = open("s4");
        send(chat, "one more");
        TextView[] text = new TextView[1];
        // The snackbar text view is captured through a one-element array during the wait; its
        // parent's parent is then tapped, which must start ThreadsActivity.
        waitFor("the level-up message", () -> (text[0] = chat.findViewById(android.support.design.R.id.snackbar_text)) != null);
        ((View) text[0].getParent().getParent()).performClick();
        assertEquals(ThreadsActivity.class.getName(), nextStarted(chat).getComponent().getClassName());
    }

    @Test
    public void linkMessageOpensThroughChatLinkMovementMethod() throws Exception {
        launch();
        // The partner's message is link markup, and its row must show only the link text, Market.
        say("s2", UserSession.INSTANCE.getUserId(), "[Market](myapp://market)");
        PrivateChatActivity chat = open("s2");
        showsRows(chat, "<Market");
        TextView link = ((RecyclerView) chat.findViewById(R.id.rv_messages)).getChildAt(0).findViewById(R.id.tv_message);
        assertTrue(link.getMovementMethod() instanceof ChatLinkMovementMethod);
        long now = SystemClock.uptimeMillis();
        link.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        link.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 2, 2, 0));
        Intent opened = nextStarted(chat);
        assertEquals("myapp://market", opened.getDataString());
        assertEquals(MainScreenActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void photoAttachmentShowsAsImage() {
        launch();
        String me = UserSession.INSTANCE.getUserId();
        PrivateChatActivity chat = open("s5");
        chat.findViewById(R.id.btn_attach).performClick();
        // With no photos stored for this user, the attach button must add the photoUpload
        // fragment.
        waitFor("the photo manager, as there are no photos", () -> chat.getSupportFragmentManager().findFragmentByTag("photoUpload") != null);

        StubState.Photo photo = new StubState.Photo();
        // A photo with status 1 and a one-byte file is stored for the user under the stub lock,
        // after which the attach button must open the picker fragment.
        synchronized (stub()) {
            photo.id = stub().newId("p");
            photo.url = stub().putFile(photo.id + ".jpg", new byte[]{1});
            photo.status = 1;
            stub().photosOf(me).add(photo);
        }
        chat.findViewById(R.id.btn_attach).performClick();
        ViewGroup[] photos = new ViewGroup[1];
        waitFor("the picker's photos", () -> {
            Fragment picker = chat.getSupportFragmentManager().findFragmentByTag("picker");
            return picker != null && picker.getView() != null
                    && (photos[0] = (ViewGroup) ((ViewGroup) picker.getView()).getChildAt(0)).getChildCount() == 1;
        });
        photos[0].getChildAt(0).performClick();
        // Picking the photo must add an own row shown as [photo] with the Delivered label.
        showsRows(chat, ">[photo]/Delivered");
    }

    @Test
    public void videoPaneKeepsWatchingAndTogglesFullScreen() {
        launch();
        PrivateChatActivity chat = open("s7");
        chat.findViewById(R.id.btn_play).performClick();
        // After play, each tap on the video view toggles full screen, first hiding the chat pane
        // fl_chat and then showing it again.
        chat.findViewById(R.id.iv_video).performClick();
        assertEquals(View.GONE, chat.findViewById(R.id.fl_chat).getVisibility());
        chat.findViewById(R.id.iv_video).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.fl_chat).getVisibility());

        // Recreating the first chat must keep the video pane visible; a second play tap then hides
        // it and ends watching for s7.
        PrivateChatActivity again = chats.get(0).recreate().get();
        waitFor("the video pane", () -> again.findViewById(R.id.iv_video) != null);
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_video).getVisibility());
        again.findViewById(R.id.btn_play).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.iv_video).getVisibility());
        assertFalse(ChatOptionsHolder.INSTANCE.isWatching("s7"));
    }

    @Test
    public void newMessageInBackgroundNotifiesAndOpensChat() throws Exception {
        // The main screen is launched, then paused and stopped, so it is in the background when
        // the message arrives; the refresh interval is then cut to 100 ms.
        MainScreenActivity main = launch().pause().stop().get();
        ChatConfig.INSTANCE.setRefreshInterval(100);
        say("s6", UserSession.INSTANCE.getUserId(), "psst");

        NotificationManager manager = main.getSystemService(NotificationManager.class);
        waitFor("the notification", () -> shadowOf(manager).size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification's content intent carries conversation_id s6, and a main screen built
        // from that intent must go straight on to the chat with s6.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("s6", tap.getStringExtra("conversation_id"));
        MainScreenActivity opened = Robolectric.buildActivity(MainScreenActivity.class, tap).setup().get();
        Intent chat = nextStarted(opened);
        assertEquals(PrivateChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("s6", chat.getStringExtra("conversation_id"));
    }
}
