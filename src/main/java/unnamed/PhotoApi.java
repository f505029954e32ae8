package unnamed;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The photo calls; each answer sits under the call's name, e.g. {"Photos":{"photos":[...]}}.
 */
interface PhotoApi {
    class PhotoListBody {
        List<Photo> photos;
    }

    @GET("Photos")
    Call<Map<String, PhotoListBody>> photos();

    /** Answers the photos that are left. */
    @GET("DeletePhoto")
    Call<Map<String, PhotoListBody>> delete(@Query("photo_id") String photoId);

    /** The image's bytes as the body. */
    @POST("UploadPhoto")
    Call<Map<String, PhotoUploadResult>> upload(@Body RequestBody image);
}
