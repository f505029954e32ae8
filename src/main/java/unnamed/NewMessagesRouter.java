package unnamed;

/**
 * Host route to the list of users with unread messages.
 */
public interface NewMessagesRouter {
    void routeToNewMessages();
}
