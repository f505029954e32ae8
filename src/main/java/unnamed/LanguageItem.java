package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A city option of the search filter: code, name, user count, icon URL.
 */
public class LanguageItem {
    private String code;
    private String name;
    private String count;
    @SerializedName("icon_url")
    private String iconUrl;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
