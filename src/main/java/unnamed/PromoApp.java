package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * An app the market offers: title, icon, how many use it, and its package in the market.
 */
public class PromoApp {
    private String title;
    @SerializedName("icon_url")
    private String iconUrl;
    private int users;
    @SerializedName("package")
    private String packageName;

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getUsers() {
        return users;
    }

    public String getPackageName() {
        return packageName;
    }
}
