package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answers of PrivateChatApi, each under its call's name. SendMessage status: 1 sent, 0 refused
 * (the partner blocked the sender), 2 refused for the sender's level.
 */
public class ChatResponse {
    @SerializedName("Messages")
    List<ChatMessage> messages;
    @SerializedName("SendMessage")
    Status send;

    static class Status {
        int status;
    }
}
