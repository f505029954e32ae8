package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The session calls. A null user_id asks the server for a new user.
 */
public interface CoreApi {
    @GET("Login")
    Call<LoginResponse> login(@Query("user_id") String userId);
}
