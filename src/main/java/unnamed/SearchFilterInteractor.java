/*
 * Lists the operations a filter presenter offers: apply a filter with chosen indices, load option
 * lists, change one selection, reset, and go back.
 */
package unnamed;

import java.util.List;

public interface SearchFilterInteractor {
    void applyFilter(ChatRecord filter, Integer languageIndex, Integer countryIndex, Integer cityIndex);
    void setOptions(List<CountryCodeItem> languages, List<CountryItem> countries, List<LanguageItem> cities);

    void setLanguage(Integer position);

    void resetState();

    void onBack();

    void setCountry(Integer position);

    void setGender(Integer position);
}
