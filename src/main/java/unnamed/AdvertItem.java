package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * An advert of another app: the session's own advert by id, or the server's Advert in full.
 */
public class AdvertItem {
    private long id;
    String title;
    String text;
    @SerializedName("image_url")
    String imageUrl;
    @SerializedName("package")
    String packageName;

    AdvertItem(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
