/*
 * Retrofit declarations of the stream's GET endpoints. Each returns a raw JsonObject that
 * CallInteractorImpl unwraps by the endpoint's name.
 */
package unnamed;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The stream's server calls. Answers are wrapped under the call's name.
 */
interface CallApi {
    @GET("StartStream")
    Call<JsonObject> startStream(@Query("streamer") String userId);

    /**
     * loadFrame passes a null photo_id, which Retrofit leaves out of the query.
     */
    @GET("StreamFrame")
    Call<JsonObject> frame(@Query("photo_id") String photoId, @Query("level") int level);

    @GET("CheckStream")
    Call<JsonObject> check();

    @GET("ResetStream")
    Call<JsonObject> reset();

    @GET("StreamEvent")
    Call<JsonObject> event(@Query("event") String event);
}
