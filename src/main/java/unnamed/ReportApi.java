package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The report call: the caller blocks the user for the reason with that index in the reasons list.
 */
public interface ReportApi {
    @GET("Report")
    Call<Void> report(@Query("id") String userId, @Query("reason") int reason);
}
