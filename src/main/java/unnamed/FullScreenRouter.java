package unnamed;

/**
 * Host routes that show the video pane alone and back.
 */
public interface FullScreenRouter {
    void routeToFullScreen();

    void routeToExitFullScreen();
}
