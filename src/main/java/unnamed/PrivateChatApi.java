package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The private chat's calls: a conversation's messages after a message id, and sending.
 */
public interface PrivateChatApi {
    @GET("Messages")
    Call<ChatResponse> messages(@Query("partner_id") String partnerId, @Query("after") long afterId);

    @GET("SendMessage")
    Call<ChatResponse> send(@Query("partner_id") String partnerId, @Query("text") String text);
}
