/*
 * Plain holder of the own profile's fields, each null or 0 until set. Id, city and country are
 * only written here; name, birthday, gender and avatar URL also have getters for the views.
 */
package unnamed;

/**
 * The own profile as the profile views show it, copied from the session by ProfileBinder.
 */
public class ProfileData {
    private String id;
    private String name;
    private String birthday;
    /**
     * Stored as the number handed in; no mapping is done here.
     */
    private int gender;
    private String avatarUrl;
    private String city;
    private String country;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
