package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The search filter's call: the languages, countries and cities users have, with counts.
 */
public interface SearchFilterApi {
    @GET("SearchOptions")
    Call<SearchOptionsResponse> searchOptions();
}
