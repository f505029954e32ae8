package unnamed;

/**
 * Sends chat messages for a presenter; requests are grouped by tag.
 */
public interface ChatService {
    void cancelRequests(String tag);

    void sendMessage(String text, String tag, ChatServiceCallback callback);

    void resendMessage(String text, String tag, ChatServiceCallback callback);
}
