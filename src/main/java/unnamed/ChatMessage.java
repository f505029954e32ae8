package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A private chat message as the server sends it; time in seconds.
 */
public class ChatMessage {
    @SerializedName("message_id")
    long id;
    @SerializedName("user")
    private User user;
    @SerializedName("text")
    private String text;
    @SerializedName("time")
    private long time;

    public ChatMessage withText(String text) {
        this.text = text;
        return this;
    }

    public User getUser() {
        return user;
    }

    public String getText() {
        return text;
    }

    public long getTimestamp() {
        return time;
    }
}
