package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Another user's profile, and adding that user to the caller's friends.
 */
public interface UserProfileApi {
    @GET("User")
    Call<UserResponse> user(@Query("id") String userId);

    @GET("AddFriend")
    Call<Void> addFriend(@Query("friend_id") String userId);
}
