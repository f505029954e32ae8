/*
 * Keeps the private chat's message list and UI flags and reports changes to a PrivateChatView as
 * RouteData events with numeric route codes. Outgoing text goes to ChatService under the
 * "private_chat" tag after link markup is reduced to its label and translate markers to the marked
 * section; text ending in ".jpg" is not sent. When no view is attached, failure events wait in
 * pendingRouteData, and syncView replays one together with the list and flags once a view is set.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PrivateChatPresenter implements ChatPresenterContract {

    private ChatService chatService;
    private PrivateChatView view;
    /**
     * A copy-on-write list, so a view iterating the list it received works on a snapshot while new
     * messages are added.
     */
    private CopyOnWriteArrayList<MessageItem> messages = new CopyOnWriteArrayList<>();
    /**
     * Holds at most one undelivered event; a newer failure overwrites an older one.
     */
    private RouteData pendingRouteData;
    private boolean paused;
    private boolean visible = true;

    public void setView(PrivateChatView view) {
        this.view = view;
    }

    @Override
    public void onPause() {
        visible = false;
        paused = true;

        if (view != null) {
            view.setPaused(true);
            // Input follows visible, so pausing disables input and resuming enables it again.
            view.setInputEnabled(visible);
        }
    }

    @Override
    public void clear() {
        messages.clear();

        if (view != null) {
            view.onEvent(new RouteData(2, null));
        }
    }

    @Override
    public void showLoadingState() {
        if (view != null) {
            view.onEvent(new RouteData(7, null));
        }
    }

    public void destroy() {
        // Requests tagged "private_chat" are cancelled before the service reference is dropped.
        chatService.cancelRequests("private_chat");
        chatService = null;
        view = null;
        messages = null;
        pendingRouteData = null;
    }

    @Override
    public void onResume() {
        visible = true;
        paused = false;

        if (view != null) {
            view.setPaused(false);
            view.setInputEnabled(visible);
        }
    }

    @Override
    public void sendMessage(ChatMessage chatMessage) {
        if (chatMessage.getText().matches("^.+\\.(([jJ][pP][gG]))$")) {
            return;
        } else {
            MessageItem chatItem;
            if (LinkUtils.hasLink(chatMessage.getText())) {
                chatItem = new MessageItem(chatMessage.withText(LinkUtils.stripLinkMarkup(chatMessage.getText())));
            } else {
                chatItem = new MessageItem(chatMessage);
            }
            chatService.sendMessage(chatItem.getPlainText(),
                    "private_chat", new ChatServiceCallback() {
                        @Override
                        protected ChatView getView() {
                            // The callback reads the view field when it asks, so after destroy or
                            // setView(null) it gets null.
                            return PrivateChatPresenter.this.view;
                        }
                    });
        }
    }

    @Override
    public void showSendFailedState() {
        // Stored first and cleared only after delivery, so the event stays pending only when no
        // view is attached.
        pendingRouteData = new RouteData(8, "");
        if (view != null) {
            view.onEvent(pendingRouteData);
            pendingRouteData = null;
        }
    }

    @Override
    public void loadHistory(List<ChatMessage> history) {
        // History is appended to the current list rather than replacing it, so loading the same
        // history twice doubles it.
        for (ChatMessage chatMessage : history) {
            messages.add(new MessageItem(chatMessage));
        }

        if (view != null) {
            view.onEvent(new RouteData(1, null));
        }
    }

    public void syncView() {
        // Order: the full list, then the pause and input flags, then any pending event.
        if (view != null) {
            view.onData(this.messages);
            view.setPaused(paused);
            view.setInputEnabled(visible);

            if (pendingRouteData != null) {
                view.onEvent(pendingRouteData);
                pendingRouteData = null;
            }
        }
    }

    @Override
    public void addMessage(ChatMessage chatMessage) {
        MessageItem messageItem = new MessageItem(chatMessage);
        messages.add(messageItem);

        if (view != null) {

            // Route code 1 follows every add, then code 6 for an incoming message or 3 for an
            // outgoing one.
            view.onEvent(new RouteData(1, null));

            if (messageItem.isIncoming()) {
                view.onEvent(new RouteData(6, null));
            } else {
                view.onEvent(new RouteData(3, null));
            }
        }
    }

    @Override
    public void resendMessage(ChatMessage chatMessage) {
        if (chatMessage.getText().matches("^.+\\.(([jJ][pP][gG]))$")) {
            return;
        } else {
            MessageItem chatItem;
            if (LinkUtils.hasLink(chatMessage.getText())) {
                chatItem = new MessageItem(chatMessage.withText(LinkUtils.stripLinkMarkup(chatMessage.getText())));
            } else {
                chatItem = new MessageItem(chatMessage);
            }
            chatService.resendMessage(chatItem.getPlainText(),
                    "private_chat", new ChatServiceCallback() {
                        @Override
                        protected ChatView getView() {
                            return PrivateChatPresenter.this.view;
                        }
                    });
        }
    }

    @Override
    public void onSendStatus(int sendStatus) {
        // Only status 0 produces an event; other values are ignored.
        if (sendStatus == 0) {
            pendingRouteData = new RouteData(5,
                    ChatStrings.MESSAGE_NOT_SEND.getValue());

            if (view != null) {
                view.onEvent(pendingRouteData);
                pendingRouteData = null;
            }
        }
    }

    void setChatService(ChatService chatService) {
        this.chatService = chatService;
    }
}
