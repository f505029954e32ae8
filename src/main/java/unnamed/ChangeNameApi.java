/*
 * Retrofit GET to the ChangeName endpoint. A null birthday or gender query value is left out of
 * the URL.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ChangeNameApi {
    @GET("ChangeName")
    Call<ChangeNameResponse> changeName(@Query("new_name") String name, @Query("birthday") Integer birthday, @Query("gender") Integer gender);
}
