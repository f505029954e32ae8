package unnamed;

/**
 * Actions of the filter screen. Positions index the cached option lists.
 */
public interface ChatRecordView {
    void onSelect(int index);
    void onRemove(int index);
    void onRetry(int index);
    void saveRecord(ChatRecord record, int langCodePos, int countryPos, int langPos);
    void clear();
}
