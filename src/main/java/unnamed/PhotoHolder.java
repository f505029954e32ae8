/*
 * Wraps a list given as a plain Object and appends to or replaces its contents in place, so the
 * list's owner sees each change; setSource must run before push or reset.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Hands CallPresenter's frames to the camera's frame source (FrameStore).
 */
public class PhotoHolder<T> implements PhotoList<T> {
    private List<T> source;

    @SuppressWarnings("unchecked")
    public void setSource(Object source) {
        // Unchecked cast: only that source is a List is checked, not its element type.
        this.source = (List<T>) source;
    }

    @Override
    public void push(T... items) {
        source.addAll(Arrays.asList(items));
    }

    @Override
    public void reset(T... items) {
        source.clear();
        push(items);
    }

    public void destroy() {
        source = null;
    }
}
