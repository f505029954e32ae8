package unnamed;

/**
 * Host route to the list of users chatting with you.
 */
public interface FollowersRouter {
    void routeToFollowers();
}
