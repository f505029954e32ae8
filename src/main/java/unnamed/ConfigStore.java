package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Texts of the registered enums, loaded from the string resources named like each constant in
 * lower case.
 */
public enum ConfigStore {
    INSTANCE;

    private final Map<Enum, String> texts = new ConcurrentHashMap<>();

    public void register(TextsConfig config) {
        Context context = ContextHolder.INSTANCE.getContext();
        for (Object constant : config.getTextsEnum().getEnumConstants()) {
            Enum key = (Enum) constant;
            int id = context.getResources().getIdentifier(key.name().toLowerCase(), "string", context.getPackageName());
            if (id != 0) {
                texts.put(key, context.getString(id));
            }
        }
    }

    /**
     * The loaded text, or the constant's name while its enum is not registered.
     */
    public String getText(Enum key) {
        String text = texts.get(key);
        return text != null ? text : key.name();
    }
}
