package unnamed;

/**
 * Host route that leaves the app.
 */
public interface ExitRouter {
    void routeToExit();
}
