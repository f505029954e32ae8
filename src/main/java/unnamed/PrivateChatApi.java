package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The private chat's calls: a conversation's messages after a message id, sending, the partner's
 * profile, and the users with unread messages for notifications.
 */
public interface PrivateChatApi {
    @GET("Messages")
    Call<ChatResponse> messages(@Query("partner_id") String partnerId, @Query("after") long afterId);

    @GET("SendMessage")
    Call<ChatResponse> send(@Query("partner_id") String partnerId, @Query("text") String text);

    @GET("User")
    Call<ChatResponse> user(@Query("id") String userId);

    @GET("NewMessages")
    Call<ChatResponse> newMessages();
}
