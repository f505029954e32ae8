package unnamed;

/**
 * Host route to another user's profile.
 */
public interface ProfileNavigator {
    void routeToProfile(String userId);
}
