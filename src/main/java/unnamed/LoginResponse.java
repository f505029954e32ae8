/*
 * Gson model of the Login call's answer. The top-level Login object maps to Body, whose fields
 * take the JSON keys shown in the example.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * {"Login":{"new_user":1,"user":{...},"settings":{...},"session":{...}}}
 */
public class LoginResponse {
    @SerializedName("Login")
    private Body login;

    public Body getLogin() {
        return login;
    }

    public static class Body {
        @SerializedName("new_user")
        private int newUser;
        @SerializedName("user")
        private User user;
        @SerializedName("settings")
        private SessionManager.Settings settings;
        @SerializedName("session")
        private SessionManager.SessionData session;

        /**
         * Only exactly 1 counts as a new user. A 0, a missing key (which stays 0) or any other
         * number reads as not new.
         */
        public boolean isNewUser() {
            return newUser == 1;
        }

        public User getUser() {
            return user;
        }

        public SessionManager.Settings getSettings() {
            return settings;
        }

        public SessionManager.SessionData getSession() {
            return session;
        }
    }
}
