/*
 * Owns the filter model, turns raw option lists into spinner items, and reports changes to a
 * single listener. setOptions builds the language, country, city and gender lists, each headed by
 * an "any" entry. applyFilter and resetState rewrite the selections and push the whole model
 * through onModelData. The single-selection setters instead update one field and emit a route
 * event. Every push is skipped while no listener is set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterPresenter implements SearchFilterInteractor {

    /**
     * This shared model is changed in place by each setter. resetState replaces it and destroy
     * nulls it.
     */
    private SearchFilterModel filterModel = new SearchFilterModel();

    private SearchFilterViewContract listener;

    /**
     * The count label joins the raw count, a space and the localized "users" word; the three
     * converters share this pattern.
     */
    private CityItem toCityItem(LanguageItem item) {
        CityItem result = new CityItem();
        result.setCount(item.getCount() + " " + ChatStrings.USERS.getValue());
        result.setName(item.getName());
        result.setIconUrl(item.getIconUrl());
        return result;
    }

    private CountrySpinnerItem toCountryItem(CountryItem item) {
        CountrySpinnerItem result = new CountrySpinnerItem();
        result.setCount(item.getCount() + " " + ChatStrings.USERS.getValue());
        result.setName(item.getCountry());
        result.setIconUrl(item.getIconUrl());
        return result;
    }

    private LanguageSpinnerItem toLanguageItem(CountryCodeItem item) {
        LanguageSpinnerItem result = new LanguageSpinnerItem();
        result.setCount(item.getCount() + " " + ChatStrings.USERS.getValue());
        result.setName(item.getLanguage());
        return result;
    }

    @Override
    public void applyFilter(ChatRecord filter, Integer languageIndex,
                            Integer countryIndex, Integer cityIndex) {
        // Copies each filter field into the shared model. The indices are stored as given, and -1
        // from the dialog means "any".
        filterModel.setSearchString(filter.getSearchString());
        filterModel.setVideo(filter.isVideo());
        filterModel.setGender(filter.getGender());
        filterModel.setFromAge(filter.getFromAge());
        filterModel.setToAge(filter.getToAge());
        filterModel.setPopularity(filter.isPopularity());
        filterModel.setLanguageIndex(languageIndex);
        filterModel.setCountryIndex(countryIndex);
        filterModel.setCityIndex(cityIndex);

        if (listener != null) {
            listener.onModelData(filterModel);
        }
    }

    public void setListener(SearchFilterViewContract listener) {
        this.listener = listener;
    }

    @Override
    public void setOptions(List<CountryCodeItem> languages, List<CountryItem> countries,
                           List<LanguageItem> cities) {
        // The "any" item goes first, so position 0 is "any" and real option i sits at position
        // i+1. This matches the plus-one and minus-one offsets in the dialog.
        ArrayList<LanguageSpinnerItem> languageItems = new ArrayList<>();
        LanguageSpinnerItem anyLanguageItem = new LanguageSpinnerItem();
        anyLanguageItem.setName(ChatStrings.ANY_LANGUAGE.getValue());
        anyLanguageItem.setCount(ChatStrings.ALL_USERS_COUNT.getValue() + " " + ChatStrings.USERS.getValue());
        languageItems.add(anyLanguageItem);
        for (CountryCodeItem languageItem : languages) {
            languageItems.add(toLanguageItem(languageItem));
        }
        filterModel.setLanguages(languageItems);

        ArrayList<CountrySpinnerItem> countryItems = new ArrayList<>();
        CountrySpinnerItem anyCountryItem = new CountrySpinnerItem();
        anyCountryItem.setName(ChatStrings.ANY_COUNTRY.getValue());
        anyCountryItem.setCount(ChatStrings.ALL_USERS_COUNT.getValue() + " " + ChatStrings.USERS.getValue());
        // Only the any-country entry gets a fixed icon URL; the any-city entry has none.
        anyCountryItem.setIconUrl("http://www.un.org/sites/www.un.org/themes/bootstrap_un/logo.png");
        countryItems.add(anyCountryItem);
        for (CountryItem countryItem : countries) {
            countryItems.add(toCountryItem(countryItem));
        }
        filterModel.setCountries(countryItems);

        ArrayList<CityItem> cityItems = new ArrayList<>();
        CityItem anyCityItem = new CityItem();
        anyCityItem.setName(ChatStrings.ANY_CITY.getValue());
        anyCityItem.setCount(ChatStrings.ALL_USERS_COUNT.getValue() + " " + ChatStrings.USERS.getValue());
        cityItems.add(anyCityItem);
        for (LanguageItem cityItem : cities) {
            cityItems.add(toCityItem(cityItem));
        }
        filterModel.setCities(cityItems);

        // Gender list positions 0, 1 and 2 hold the generic gender label, female and male, which
        // line up with the codes 0, 1 and 2 the dialog uses. The first entry gets no icon, so its
        // resource id stays 0.
        ArrayList<GenderItem> genders = new ArrayList<>();
        GenderItem anyGenderItem = new GenderItem();
        anyGenderItem.setName(ChatStrings.GENDER.getValue());
        genders.add(anyGenderItem);
        GenderItem femaleGenderItem = new GenderItem();
        femaleGenderItem.setName(ChatStrings.FEMALE.getValue());
        femaleGenderItem.setIconRes(GenderIcons.INSTANCE.femaleIconRes());
        genders.add(femaleGenderItem);
        GenderItem maleGenderItem = new GenderItem();
        maleGenderItem.setName(ChatStrings.MALE.getValue());
        maleGenderItem.setIconRes(GenderIcons.INSTANCE.maleIconRes());
        genders.add(maleGenderItem);
        filterModel.setGenders(genders);
    }

    /**
     * Sends the current model unchanged.
     */
    public void publishModel() {
        if (listener != null) {
            listener.onModelData(filterModel);
        }
    }

    @Override
    public void setLanguage(Integer position) {
        // Stores the index and then emits a route event carrying it. The dialog's handleRouteData
        // takes no action for this code.
        filterModel.setLanguageIndex(position);
        if (listener != null) {
            listener.onRouteData(new SearchFilterRouteData(SearchFilterRouteData.ROUTE_TO_SELECT_LANGUAGE, position));
        }
    }

    /**
     * After this, methods that read the model would dereference null, so this must be the last
     * call.
     */
    public void destroy() {
        listener = null;
        filterModel = null;
    }

    @Override
    public void resetState() {
        // Keeps the four option lists; every other field takes the four-argument constructor's
        // starting values.
        filterModel = new SearchFilterModel(filterModel.getLanguages(), filterModel.getCountries(),
                filterModel.getCities(), filterModel.getGenders());

        if (listener != null) {
            listener.onModelData(filterModel);
        }
    }

    @Override
    public void onBack() {
        if (listener != null) {
            // The position is not read for ROUTE_DONE.
            listener.onRouteData(new SearchFilterRouteData(SearchFilterRouteData.ROUTE_DONE, 0));
        }
    }

    @Override
    public void setCountry(Integer position) {
        filterModel.setCountryIndex(position);
        if (listener != null) {
            listener.onRouteData(new SearchFilterRouteData(SearchFilterRouteData.ROUTE_TO_SELECT_COUNTRY, position));
        }
    }

    @Override
    public void setGender(Integer position) {
        // Stores the gender code and echoes it back as ROUTE_CHANGE_GENDER, which the dialog turns
        // into toggle states through setGenderChecked.
        filterModel.setGender(position);
        if (listener != null) {
            listener.onRouteData(new SearchFilterRouteData(SearchFilterRouteData.ROUTE_CHANGE_GENDER, position));
        }
    }
}
