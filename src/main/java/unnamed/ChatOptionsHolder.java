package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Whose video the user is watching, kept while chat screens are recreated.
 */
public enum ChatOptionsHolder {
    INSTANCE;

    private final Set<String> watching = Collections.synchronizedSet(new HashSet<String>());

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
