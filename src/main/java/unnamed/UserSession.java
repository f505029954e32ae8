/*
 * Holds the logged-in user for the whole process; the volatile field lets any thread see the
 * latest user set. Every getter but getUserId, and every setter, dereferences the user, so they
 * throw NullPointerException until setCurrentUser has run.
 */
package unnamed;

/**
 * The logged-in user's profile. Setters return this so that calls chain; SessionManager.save
 * stores the result.
 */
public enum UserSession {
    INSTANCE;

    private volatile User currentUser;

    void setCurrentUser(User user) {
        this.currentUser = user;
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public String getUserId() {
        // Reads the field once, so a concurrent reset to null cannot slip in between the check and
        // the call.
        User user = currentUser;
        return user == null ? null : user.getUserId();
    }

    public String getUserName() {
        return currentUser.getUserName();
    }

    public String getAvatarUrl() {
        return currentUser.getAvatarUrl();
    }

    public String getBirthday() {
        return currentUser.getBirthday();
    }

    public String getCity() {
        return currentUser.getCity();
    }

    public String getCountry() {
        return currentUser.getCountry();
    }

    public int getGender() {
        return currentUser.getGender();
    }

    public UserSession setUserName(String userName) {
        currentUser.setUserName(userName);
        return this;
    }

    public UserSession setGender(Integer gender) {
        // A null gender is stored as 0.
        currentUser.setGender(gender == null ? 0 : gender);
        return this;
    }

    public UserSession setBirthday(String birthday) {
        currentUser.setBirthday(birthday);
        return this;
    }
}
