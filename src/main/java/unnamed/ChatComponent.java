/*
 * Sends new-message notifications while the app is in the background. init starts a single-thread
 * timer that runs check once per ChatConfig refresh interval. check asks the server for users with
 * unread messages and notifies once per user, tracking them in the shared notified set. That set
 * is cleared whenever the app is in the foreground or no user is signed in. Each notification
 * opens ResourceProvider's main activity with the user's id as conversation_id and plays the
 * notification sound through MediaModule.
 */
package unnamed;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * New-message notifications: while the app is in the background, checks NewMessages every
 * ChatConfig refresh interval and notifies once per user with unread messages; the notification
 * opens ResourceProvider's main activity with that conversation_id. Also registers LevelUpManager.
 */
public class ChatComponent {
    private static final String CHANNEL = "messages";
    /**
     * Ids of the users already notified for their current unread run. It is touched only by timer
     * tasks, and their executor has a single thread.
     */
    private static final Set<String> notified = new HashSet<>();
    private static ScheduledExecutorService timer;

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        ((Application) app).registerActivityLifecycleCallbacks(LevelUpManager.INSTANCE.frontTracker);
        // Any earlier timer is shut down, so a second init leaves one polling chain rather than
        // two.
        if (timer != null) timer.shutdownNow();
        timer = Executors.newSingleThreadScheduledExecutor();
        schedule(timer, app);
    }

    /**
     * Rather than a fixed rate, each run schedules the next one after finishing, so the interval
     * counts from the end of a check. A chain tied to an executor that has been shut down is
     * rejected at its next schedule, which ends it.
     */
    private static void schedule(final ScheduledExecutorService own, final Context app) {
        own.schedule(() -> {
            check(app);
            schedule(own, app);
        }, ChatConfig.INSTANCE.getRefreshInterval(), TimeUnit.MILLISECONDS);
    }

    private static void check(Context app) {
        if (SessionTracker.isInForeground() || UserSession.INSTANCE.getUserId() == null) {
            // Clearing here means a user still unread when the app next goes to the background is
            // notified again.
            notified.clear();
            return;
        }
        List<User> users = null;
        try {
            UserListResponse body = ChatModule.with(app).getApi(UserListApi.class).newMessages().execute().body();
            if (body != null) users = body.getUsers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed or empty answer leaves notified unchanged, so a brief error does not repeat
        // notifications.
        if (users == null) return;
        Set<String> unread = new HashSet<>();
        for (User user : users) {
            unread.add(user.getUserId());
            // Set.add returns true only for an id not already there, so each user is notified
            // once.
            if (notified.add(user.getUserId())) notify(app, user);
        }
        // Ids that are no longer unread are dropped, so they can be notified again later. For
        // example, notified {a,b} and an answer of [b,c] notifies c and leaves {b,c}.
        notified.retainAll(unread);
    }

    private static void notify(Context app, User user) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // silent: the sound plays through MediaModule, which obeys the sound setting
            NotificationChannel channel = new NotificationChannel(CHANNEL, ChatStrings.NEW_MESSAGES.getValue(), NotificationManager.IMPORTANCE_DEFAULT);
            // The channel itself is silent; the sound comes from the MediaModule.play call below.
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(app, ResourceProvider.INSTANCE.getMainActivity())
                .putExtra("conversation_id", user.getUserId())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the user id's hash, so each user gets their own PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        PendingIntent open = PendingIntent.getActivity(app, user.getUserId().hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Tag user id with id 1 keeps one notification per user; a new one replaces it.
        manager.notify(user.getUserId(), 1, new NotificationCompat.Builder(app, CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(user.getUserName())
                .setContentText(ChatStrings.NEW_MESSAGES.getValue())
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
        // Every notify call plays the sound, so several new users in one check play it several
        // times.
        MediaModule.play(ResourceProvider.INSTANCE.getNotificationSound());
    }
}
