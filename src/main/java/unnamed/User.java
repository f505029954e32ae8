/*
 * Gson fills each field from the server's JSON key named in its annotation. The app reads users
 * through the getters and changes only name, birthday and gender, through the package-private
 * setters the session calls. Equality and hash code rest only on the user id, so two copies of one
 * user with different details count as the same user.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A user as the server sends it: the session's own user and every user in the lists and chats.
 * Users are equal by id.
 */
public class User {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("name")
    private String userName;
    @SerializedName("avatar_url")
    private String avatarUrl;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("age")
    private int age;
    /**
     * Gender is an int code; the session stores 0 when it is given no gender.
     */
    @SerializedName("gender")
    private int gender;
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    void setUserName(String userName) {
        this.userName = userName;
    }

    void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * The photo becomes this user's avatar.
     */
    public void setPhoto(Photo photo) {
        // Only the photo's URL is kept, so the avatar is whatever URL the photo holds at this
        // moment.
        this.avatarUrl = photo.getUrl();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        User user = (User) o;
        return userId != null ? userId.equals(user.userId) : user.userId == null;
    }

    @Override
    public int hashCode() {
        return userId != null ? userId.hashCode() : 0;
    }
}
