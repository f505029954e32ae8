/*
 * Stores a ChatRecord through save and returns one through load's callback.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface ChatRecordRepository extends Callbacks {
    void save(@NonNull ChatRecord record);

    void load(@NonNull ResponseCallback<ChatRecord, Object> responseCallback);
}
