/*
 * Saves the last search filter under one fixed key in a data store and loads it back. When nothing
 * is stored, the callback gets a new empty record.
 */
package unnamed;

import android.support.annotation.NonNull;

public class SearchFilterStorage implements ChatRecordRepository {
    private ChatDataStore storage;

    @SuppressWarnings("unused")
    public void setStorage(ChatDataStore storage) {
        this.storage = storage;
    }

    @SuppressWarnings("unused")
    public void destroy() {
        storage = null;
    }

    @Override
    public void save(@NonNull ChatRecord filter) {
        // setStorage must run first, because save and load use the store without a null check.
        storage.put("search_filter_setting", filter);
    }

    @Override
    public void load(@NonNull ResponseCallback<ChatRecord, Object> subscriber) {
        ChatRecord filter = (ChatRecord) storage.get("search_filter_setting");
        subscriber.onSuccess(filter == null ? new ChatRecord() : filter);
    }
}
