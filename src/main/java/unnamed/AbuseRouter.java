package unnamed;

/**
 * Host route to report a user: opens the report dialog.
 */
public interface AbuseRouter {
    void routeToAbuse(String userId);
}
