/*
 * Filter actions: selections by index, saving with list positions, clearing.
 */
package unnamed;

public interface ChatRecordView {
    void selectGender(int index);
    void selectLanguage(int index);
    void selectCountry(int index);
    void saveRecord(ChatRecord record, int languagePos, int countryPos, int cityPos);
    void clear();
}
