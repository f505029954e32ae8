/*
 * A plain getter and setter bean for the search filter. Each setter stores the value exactly as
 * given, with no range or null checks, so a record with fromAge above toAge is kept unchanged.
 */
package unnamed;

/**
 * The saved search filter: name text, video, popularity order, gender (0 any, 1 female, 2 male),
 * age range, and the language, country and city codes (null = any). Stored as JSON.
 */
public class ChatRecord {
    /**
     * Stays null until set. Gson leaves fields that are absent from the stored JSON at their Java
     * defaults.
     */
    private String searchString;
    /**
     * Like popularity, this defaults to false in a fresh record.
     */
    private boolean video;
    private boolean popularity;
    /**
     * Only 0, 1 and 2 carry meaning; the setter accepts any int.
     */
    private int gender;
    /**
     * Integer rather than int, so both age bounds stay null until set, and a caller that unboxes
     * them must check for null first.
     */
    private Integer fromAge;
    private Integer toAge;
    private String chatItemValue;
    private String country;
    private String language;

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isPopularity() {
        return popularity;
    }

    public void setPopularity(boolean popularity) {
        this.popularity = popularity;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Integer getFromAge() {
        return fromAge;
    }

    public void setFromAge(Integer fromAge) {
        this.fromAge = fromAge;
    }

    public Integer getToAge() {
        return toAge;
    }

    public void setToAge(Integer toAge) {
        this.toAge = toAge;
    }

    /** The language code. */
    public String getChatItemValue() {
        return chatItemValue;
    }

    public void setChatItemValue(String chatItemValue) {
        this.chatItemValue = chatItemValue;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /** The city code. */
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
