package unnamed;

/**
 * Host route to the own photos manager.
 */
public interface PhotoRouter {
    void routeToPhotoManager();
}
