package unnamed;

/**
 * Where a list's row taps go: chat, profile or report of the row's user.
 */
public interface RouteHandler {
    void routeToAbuse(String userId);

    void routeToChat(String userId);

    void routeToProfile(String userId);
}
