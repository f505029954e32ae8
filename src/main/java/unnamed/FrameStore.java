package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the camera: its frame source is a plain list of the frames laid over the preview.
 * No camera runs.
 */
public enum FrameStore {
    INSTANCE;

    private final List<Object> frames = Collections.synchronizedList(new ArrayList<>());

    public Object getSource() {
        return frames;
    }
}
