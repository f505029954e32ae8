package unnamed;

/**
 * Stand-in for the renderer's frame cache: keeps the last rendered plain frame.
 */
public class FrameCache {
    private Frame frame;

    void put(Frame frame) {
        this.frame = frame;
    }

    Frame get() {
        return frame;
    }

    public void destroy() {
        frame = null;
    }
}
