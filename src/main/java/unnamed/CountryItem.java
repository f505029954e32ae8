package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A country option of the search filter: code, name, user count, flag URL.
 */
public class CountryItem {
    private String code;
    private String country;
    private String count;
    @SerializedName("icon_url")
    private String iconUrl;

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public String getCount() {
        return count;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
