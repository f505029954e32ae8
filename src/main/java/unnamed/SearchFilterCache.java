package unnamed;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * The saved search filter record, and the filter's options from the server (fetched on first
 * use, on the calling thread, so only from the background). Tells a listener when the record
 * changes.
 */
public enum SearchFilterCache {
    INSTANCE;

    private static final String KEY = "search_filter_setting";
    private volatile ChatRecord record = new ChatRecord();
    private volatile Runnable recordListener;
    private SearchOptionsResponse.Options options;

    /** Reads the saved record again and drops the fetched options. */
    public void load(Context context) {
        ChatRecord saved = (ChatRecord) new ChatDataStore(context).get(KEY);
        record = saved == null ? new ChatRecord() : saved;
        synchronized (this) {
            options = null;
        }
    }

    public ChatRecord getRecord() {
        return record;
    }

    public void setRecord(ChatRecord record) {
        this.record = record;
        Runnable listener = recordListener;
        if (listener != null) {
            listener.run();
        }
    }

    /** Run after each setRecord, on its thread; null for none. */
    public void setRecordListener(Runnable listener) {
        recordListener = listener;
    }

    /** The languages: ChatItems. */
    public List getChatItems() {
        return options().languages;
    }

    public List<CountryItem> getCountries() {
        return options().countries;
    }

    /** The cities. */
    public List<LanguageItem> getLanguages() {
        return options().cities;
    }

    private synchronized SearchOptionsResponse.Options options() {
        if (options == null) {
            try {
                Response<SearchOptionsResponse> response = ChatModule.with(ContextHolder.INSTANCE.getContext())
                        .getApi(SearchFilterApi.class).searchOptions().execute();
                if (response.isSuccessful()) {
                    options = response.body().options;
                }
            } catch (IOException e) {
                // no options this time; the next use asks again
            }
        }
        return options != null ? options : new SearchOptionsResponse.Options();
    }
}
