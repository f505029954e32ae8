package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One of a user's photos. Status 1 is approved, 0 is waiting for moderation.
 */
public class Photo {
    @SerializedName("photo_id")
    private String id;
    @SerializedName("url")
    private String url;
    @SerializedName("status")
    private int status;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }
}
