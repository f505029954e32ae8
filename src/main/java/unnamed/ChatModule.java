/*
 * Holds one chat module for the whole process. init stores the server URL, key and language,
 * registers the ChatStrings and MessageStrings texts with ConfigStore and loads the search filter
 * cache. getApi then builds each API interface once from those values and reuses it.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat module: lists, search filter, profiles and messages. Registers the chat texts and keeps
 * one Retrofit API per API interface.
 */
public class ChatModule {
    private static ChatModule instance;

    private final Map<Class, Object> apis = new HashMap<>();
    private String url;
    private String key;
    private String language;

    /**
     * The context is not used. The first call creates the single instance and every later call
     * returns it.
     */
    public static synchronized ChatModule with(Context context) {
        if (instance == null) {
            instance = new ChatModule();
        }
        return instance;
    }

    public synchronized void init(String url, String key, String language) {
        this.url = url;
        this.key = key;
        this.language = language;
        // Dropping the cached APIs makes the next getApi rebuild them with the new url, key and
        // language.
        apis.clear();
        ConfigStore.INSTANCE.register(new TextsConfig() {
            @Override
            protected Class getTextsEnum() {
                return ChatStrings.class;
            }
        });
        ConfigStore.INSTANCE.register(new TextsConfig() {
            @Override
            protected Class getTextsEnum() {
                return MessageStrings.class;
            }
        });
        // Reads its context from ContextHolder, so ContextHolder.setContext must run before init.
        SearchFilterCache.INSTANCE.load(ContextHolder.INSTANCE.getContext());
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getApi(Class<T> type) {
        Object api = apis.get(type);
        if (api == null) {
            api = RetrofitFactory.create(type, url, key, language);
            apis.put(type, api);
        }
        return (T) api;
    }
}
