/*
 * The Gson shape of the search options answer, read by SearchFilterCache.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * {"SearchOptions":{"languages":[...],"countries":[...],"cities":[...]}}
 */
public class SearchOptionsResponse {
    @SerializedName("SearchOptions")
    Options options;

    /** The option lists, empty when none. */
    static class Options {
        /**
         * Gson runs the no-arg constructor of Options, so a key missing from the answer leaves its
         * list empty rather than null.
         */
        List<ChatItem> languages = new ArrayList<>();
        List<CountryItem> countries = new ArrayList<>();
        List<LanguageItem> cities = new ArrayList<>();
    }
}
