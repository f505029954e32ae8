package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenters kept by uuid or tag while their views are recreated.
 */
public enum PresenterCache {
    INSTANCE;

    private final Map<String, Object> presenters = new HashMap<>();

    public synchronized Object get(String key) {
        return presenters.get(key);
    }

    public synchronized void put(String key, Object presenter) {
        presenters.put(key, presenter);
    }
}
