/*
 * Runs login on the background executor, sending the stored user_id. A reply carrying a user fills
 * the settings, the session data and UserSession, stores the user id and the user JSON, then
 * chains the init tasks. AppInitState is marked finished only after the last task calls back, just
 * before onLoggedIn. reset clears all of this, tasks included, so the tasks must be added again
 * before the next login.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Logs in (the user id is kept in SharedPreferences; the server creates a user on the first
 * start), keeps the settings, session data and user it answers with, then runs the init tasks in
 * the order they were added and marks the app initialised.
 */
public enum SessionManager {
    INSTANCE;

    private static final String PREFERENCES = "session";

    /**
     * Guarded by this enum's lock in addInitTask and reset; login copies it before running, so a
     * task added during a run waits for the next login.
     */
    private final List<InitTask> initTasks = new ArrayList<>();
    private volatile Settings settings;
    private volatile SessionData sessionData;

    public interface InitTask {
        void run(InitCallback callback);
    }

    public interface InitCallback {
        void onSuccess();
    }

    public interface LoginListener {
        void onLoggedIn(boolean newUser);

        void onLoginFailed();
    }

    /**
     * Settings the server hands to the app at login.
     */
    public static class Settings {
        @SerializedName("feature_flag")
        private int featureFlag;
        @SerializedName("sdk_key")
        private String sdkKey;
        @SerializedName("extra_config")
        private String extraConfig;
        @SerializedName("photo_config")
        private String photoConfig;

        public int getFeatureFlag() {
            return featureFlag;
        }

        public String getSdkKey() {
            return sdkKey;
        }

        public String getExtraConfig() {
            return extraConfig;
        }

        public String getPhotoConfig() {
            return photoConfig;
        }
    }

    /**
     * What the main screen offers in this session: the market, the own advert and the vote.
     */
    public static class SessionData {
        @SerializedName("about_id")
        private String aboutId;
        @SerializedName("advert_image_url")
        private String advertImageUrl;
        @SerializedName("advert_title")
        private String advertTitle;
        @SerializedName("market_enabled")
        private int marketEnabled;
        @SerializedName("vote_threshold")
        private int voteThreshold;

        public String getAboutId() {
            return aboutId;
        }

        public String getAdvertImageUrl() {
            return advertImageUrl;
        }

        public String getAdvertTitle() {
            return advertTitle;
        }

        public int getMarketEnabled() {
            return marketEnabled;
        }

        public int getVoteThreshold() {
            return voteThreshold;
        }
    }

    /**
     * Also clears the current user and the finished flag, so nothing of the earlier session is
     * seen until the next login succeeds.
     */
    synchronized void reset() {
        initTasks.clear();
        settings = null;
        sessionData = null;
        UserSession.INSTANCE.setCurrentUser(null);
        AppInitState.INSTANCE.setFinished(false);
    }

    public synchronized void addInitTask(InitTask task) {
        initTasks.add(task);
    }

    public Settings getSettings() {
        return settings;
    }

    public SessionData getSessionData() {
        return sessionData;
    }

    public User getUser() {
        return UserSession.INSTANCE.getCurrentUser();
    }

    public UserSession getSession() {
        return UserSession.INSTANCE;
    }

    public void save(UserSession session) {
        // Stored as JSON under "user" in the same "session" preferences file that keeps user_id.
        preferences().edit().putString("user", new Gson().toJson(session.getCurrentUser())).apply();
    }

    /**
     * Logs in on the background thread; the listener hears the outcome on that thread.
     */
    public void login(final LoginListener listener) {
        BackgroundExecutor.INSTANCE.execute(() -> {
            LoginResponse.Body login = null;
            try {
                Response<LoginResponse> response = CoreModule.getInstance().getApi()
                        .login(preferences().getString("user_id", null)).execute();
                if (response.body() != null) {
                    login = response.body().getLogin();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A reply without a user counts as a failure, and no stored state is changed in that
            // case.
            if (login == null || login.getUser() == null) {
                listener.onLoginFailed();
                return;
            }
            settings = login.getSettings();
            sessionData = login.getSession();
            UserSession.INSTANCE.setCurrentUser(login.getUser());
            preferences().edit().putString("user_id", login.getUser().getUserId()).apply();
            save(UserSession.INSTANCE);
            // A snapshot, so tasks added while the chain runs do not shift the indexes it walks.
            runInitTasks(new ArrayList<>(initTasks), 0, login.isNewUser(), listener);
        });
    }

    private void runInitTasks(final List<InitTask> tasks, final int index, final boolean newUser,
                              final LoginListener listener) {
        // With no tasks this is reached at once: index 0 equals size 0, so the app is marked
        // finished straight away.
        if (index == tasks.size()) {
            AppInitState.INSTANCE.setFinished(true);
            listener.onLoggedIn(newUser);
            return;
        }
        // The next task starts only from inside this task's callback, so a task that never calls
        // onSuccess stops the chain and onLoggedIn is never heard; the chain goes on on whatever
        // thread each task calls back on.
        tasks.get(index).run(() -> runInitTasks(tasks, index + 1, newUser, listener));
    }

    private SharedPreferences preferences() {
        return ContextHolder.INSTANCE.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
