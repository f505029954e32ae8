/*
 * Chat view receiving message lists, RouteData events, input and pause flags.
 */
package unnamed;

import java.util.List;

public interface PrivateChatView extends ChatView,
        DataListener<List<MessageItem>, RouteData> {
    void setInputEnabled(boolean enabled);

    void setPaused(boolean paused);
}
