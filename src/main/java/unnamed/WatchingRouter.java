package unnamed;

/**
 * Host routes for starting and stopping to watch a partner's video.
 */
public interface WatchingRouter {
    void routeToWatching(String partnerId);

    void routeToNotWatching(String partnerId);
}
