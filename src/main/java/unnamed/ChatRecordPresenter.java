/*
 * Moves a ChatRecord between the repository, the shared SearchFilterCache and the filter view.
 * attachView sends the cached option lists to the view, then loads the stored record and turns its
 * values into list positions. saveRecord goes the other way: it turns positions back into values,
 * updates the cache, saves the record and leaves the screen. setRepository has to come before
 * attachView, because attachView calls load on the repository. destroy nulls both references;
 * after that the load callback skips the view, and the other methods need both references set
 * again.
 */
package unnamed;

import java.util.List;

public class ChatRecordPresenter implements ChatRecordView {

    private ChatRecordRepository repository;
    private SearchFilterInteractor view;

    /**
     * selectLanguage, selectCountry and selectGender only forward the index to the view's language,
     * country and gender setters.
     */
    @Override
    public void selectLanguage(int languageIndex) {
        view.setLanguage(languageIndex);
    }

    @Override
    public void selectCountry(int countryIndex) {
        view.setCountry(countryIndex);
    }

    /**
     * Each position indexes its own cached list: languagePos picks a ChatItem value, countryPos a
     * country code, and cityPos an entry of the languages list whose code is stored as the
     * record's language.
     */
    @Override
    public void saveRecord(ChatRecord record,
                           int languagePos, int countryPos, int cityPos) {
        // A negative position clears the corresponding value
        record.setChatItemValue(languagePos < 0 ? null
                : ((ChatItem) SearchFilterCache.INSTANCE.getChatItems().get(languagePos)).getValue());
        record.setCountry(countryPos < 0 ? null
                : SearchFilterCache.INSTANCE.getCountries().get(countryPos).getCode());
        record.setLanguage(cityPos >= 0
                ? SearchFilterCache.INSTANCE.getLanguages().get(cityPos).getCode() : null);

        // The cache and the repository receive the same record object, and the view is told to go
        // back only after save has been called.
        SearchFilterCache.INSTANCE.setRecord(record);

        this.repository.save(record);

        view.onBack();
    }

    void setRepository(ChatRecordRepository repository) {
        this.repository = repository;
    }

    public void attachView(final SearchFilterInteractor view) {
        this.view = view;
        view.setOptions(SearchFilterCache.INSTANCE.getChatItems(),
                SearchFilterCache.INSTANCE.getCountries(), SearchFilterCache.INSTANCE.getLanguages());

        // The record loads asynchronously. Positions reach the view only when it arrives, and only
        // if destroy has not come first; a load error leaves the view as set up.
        repository.load(new Callbacks.ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                if (ChatRecordPresenter.this.view != null) {
                    handleRecord((ChatRecord) object);
                }
            }

            @Override
            public void onError(Object object) {
                // unused
            }

            // Each lookup is a linear search for the first entry whose value or code equals the
            // record's field. A null field, a null list or a value missing from its list leaves
            // -1, the same negative position that saveRecord treats as clearing. For example, a
            // country code absent from the countries list sends countryPos -1.
            public void handleRecord(ChatRecord record) {

                int selectedLanguagePos = -1;
                int selectedCountryPos = -1;
                int selectedCityPos = -1;

                if (record.getChatItemValue() != null && SearchFilterCache.INSTANCE.getChatItems() != null) {
                    List<ChatItem> items = SearchFilterCache.INSTANCE.getChatItems();
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getValue().equals(record.getChatItemValue())) {
                            selectedLanguagePos = i;
                            break;
                        }
                    }
                }
                if (record.getCountry() != null && SearchFilterCache.INSTANCE.getCountries() != null) {
                    List<CountryItem> items = SearchFilterCache.INSTANCE.getCountries();
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getCode().equals(record.getCountry())) {
                            selectedCountryPos = i;
                            break;
                        }
                    }
                }
                if (record.getLanguage() != null && SearchFilterCache.INSTANCE.getLanguages() != null) {
                    List<LanguageItem> items = SearchFilterCache.INSTANCE.getLanguages();
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getCode().equals(record.getLanguage())) {
                            selectedCityPos = i;
                            break;
                        }
                    }
                }

                // The view gets the record and all three positions in one call, so it can fill in
                // the record and pick the selections together.
                ChatRecordPresenter.this.view.applyFilter(record,
                        selectedLanguagePos,
                        selectedCountryPos,
                        selectedCityPos);
            }
        });
    }

    @Override
    public void selectGender(int genderPos) {
        view.setGender(genderPos);
    }

    @Override
    public void clear() {
        // A fresh empty record is saved and a second fresh instance is cached; then the view
        // resets its own state.
        repository.save(new ChatRecord());
        SearchFilterCache.INSTANCE.setRecord(new ChatRecord());
        view.resetState();
    }

    public void destroy() {
        // Once both references are null, a load response that arrives later skips the view.
        repository = null;
        view = null;
    }
}
