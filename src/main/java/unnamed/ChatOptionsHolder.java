package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Whose video the user is watching, kept while chat screens are recreated.
 */
public enum ChatOptionsHolder {
    INSTANCE;

    private final Set<String> watching = ConcurrentHashMap.newKeySet();

    public void setWatching(String partnerId) {
        watching.add(partnerId);
    }

    public void setNotWatching(String partnerId) {
        watching.remove(partnerId);
    }

    public boolean isWatching(String partnerId) {
        return watching.contains(partnerId);
    }
}
