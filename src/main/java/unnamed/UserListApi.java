/*
 * Retrofit calls behind the user lists, each answered with a UserListResponse.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The user list calls. Null query values are left out.
 */
public interface UserListApi {
    /**
     * Retrofit leaves a query parameter out when its argument is null, so callers pass null for
     * any filter that is not set, and 1 to switch video or popularity on.
     */
    @GET("Users")
    Call<UserListResponse> users(@Query("gender") Integer gender, @Query("from_age") Integer fromAge,
                                 @Query("to_age") Integer toAge, @Query("video") Integer video,
                                 @Query("popularity") Integer popularity, @Query("name") String name,
                                 @Query("language") String language, @Query("country") String country,
                                 @Query("city") String city);

    @GET("Friends")
    Call<UserListResponse> friends();

    @GET("BlackList")
    Call<UserListResponse> blackList();

    @GET("Followers")
    Call<UserListResponse> followers();

    @GET("NewMessages")
    Call<UserListResponse> newMessages();
}
