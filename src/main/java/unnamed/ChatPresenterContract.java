package unnamed;

import java.util.List;

/**
 * What a chat service and its screen tell a chat presenter.
 */
public interface ChatPresenterContract {
    void onPause();

    void onResume();

    void clear();

    void showLoadingState();

    void sendMessage(ChatMessage chatMessage);

    void resendMessage(ChatMessage chatMessage);

    void showSendFailedState();

    void loadHistory(List<ChatMessage> history);

    void addMessage(ChatMessage chatMessage);

    void onSendStatus(int sendStatus);
}
