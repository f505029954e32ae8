package unnamed;

/**
 * Stand-in for the frame renderer: renders a plain frame of the given aspect ratio turned by the
 * given angle. Nothing is drawn.
 */
public class FrameProcessor {
    Frame render(float aspectRatio, int angle) {
        return new Frame(aspectRatio, angle);
    }
}
