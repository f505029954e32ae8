/*
 * Plain mutable holder passed between the filter dialog and its callers: four option lists plus
 * the chosen index or value for each filter, the free text and the video and popularity switches.
 * It does no checking, so an index past a list's end or a fromAge above toAge is stored as given.
 */
package unnamed;

import java.util.List;

/**
 * What the filter dialog shows: the option lists (each with "any" first), the selected indexes
 * (-1 = any) and the filter values.
 */
public class SearchFilterModel {
    /**
     * The lists are null after the no-arg constructor; the four-list constructor and the setters
     * keep the caller's list objects, so later changes to them show through here.
     */
    private List<LanguageSpinnerItem> languages;
    private List<CountrySpinnerItem> countries;
    private List<CityItem> cities;
    private List<GenderItem> genders;
    /**
     * Boxed, so a setter may store null and the getter then returns it; unboxing such a value into
     * an int throws NullPointerException.
     */
    private Integer languageIndex = -1;
    private Integer countryIndex = -1;
    private Integer cityIndex = -1;
    /**
     * Starts at 0, not -1 like the indexes above.
     */
    private Integer gender = 0;
    /**
     * Both ages are null until set.
     */
    private Integer fromAge;
    private Integer toAge;
    /**
     * searchString is null until set; video and popularity start false.
     */
    private String searchString;
    private boolean video;
    private boolean popularity;

    /**
     * Leaves all four lists null, for callers that fill them through the setters.
     */
    public SearchFilterModel() {
    }

    public SearchFilterModel(List<LanguageSpinnerItem> languages, List<CountrySpinnerItem> countries,
                             List<CityItem> cities, List<GenderItem> genders) {
        this.languages = languages;
        this.countries = countries;
        this.cities = cities;
        this.genders = genders;
    }

    public List<LanguageSpinnerItem> getLanguages() {
        return languages;
    }

    public void setLanguages(List<LanguageSpinnerItem> languages) {
        this.languages = languages;
    }

    public List<CountrySpinnerItem> getCountries() {
        return countries;
    }

    public void setCountries(List<CountrySpinnerItem> countries) {
        this.countries = countries;
    }

    public List<CityItem> getCities() {
        return cities;
    }

    public void setCities(List<CityItem> cities) {
        this.cities = cities;
    }

    public List<GenderItem> getGenders() {
        return genders;
    }

    public void setGenders(List<GenderItem> genders) {
        this.genders = genders;
    }

    public Integer getLanguageIndex() {
        return languageIndex;
    }

    public void setLanguageIndex(Integer languageIndex) {
        this.languageIndex = languageIndex;
    }

    public Integer getCountryIndex() {
        return countryIndex;
    }

    public void setCountryIndex(Integer countryIndex) {
        this.countryIndex = countryIndex;
    }

    public void setCityIndex(Integer cityIndex) {
        this.cityIndex = cityIndex;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getFromAge() {
        return fromAge;
    }

    public void setFromAge(Integer fromAge) {
        this.fromAge = fromAge;
    }

    public Integer getToAge() {
        return toAge;
    }

    public void setToAge(Integer toAge) {
        this.toAge = toAge;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isPopularity() {
        return popularity;
    }

    public void setPopularity(boolean popularity) {
        this.popularity = popularity;
    }
}
