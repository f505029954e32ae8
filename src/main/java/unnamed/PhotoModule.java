/*
 * Keeps one instance per user id and turns each server call into a ResponseCallback result. Each
 * call's JSON map is looked up under the call's name and that value unwrapped: the photos list for
 * listing and delete, the new photo for upload. init must run before any call, since the api is
 * built there.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One user's photos on the server: list, upload, delete. Each finished upload goes to the
 * UploadListener. Callbacks arrive on a background thread; error causes are 1 for no connection
 * or an HTTP error, 0 otherwise.
 */
public class PhotoModule {
    /**
     * Only forUser reads or writes it, under the class lock.
     */
    private static final Map<String, PhotoModule> modules = new HashMap<>();
    /**
     * Every upload is sent with this content type, whatever the picked image's format.
     */
    private static final MediaType IMAGE = MediaType.parse("image/jpeg");

    private PhotoApi api;
    private UploadListener listener;
    private String photoConfig;

    /** Hears about every photo uploaded through the module. */
    public interface UploadListener {
        void uploadNewPhotoComplete(PhotoUploadResult result);
    }

    private interface Unwrap<T, R> {
        R from(T body);
    }

    /**
     * Returns the same instance for repeated calls with an equal id; e.g. two calls with "42"
     * share listener, config and api.
     */
    public static synchronized PhotoModule forUser(String userId) {
        PhotoModule module = modules.get(userId);
        if (module == null) {
            module = new PhotoModule();
            modules.put(userId, module);
        }
        return module;
    }

    public PhotoModule setListener(UploadListener listener) {
        this.listener = listener;
        return this;
    }

    /** The server's photo settings, from the session's settings. */
    public PhotoModule setPhotoConfig(String photoConfig) {
        this.photoConfig = photoConfig;
        return this;
    }

    public void init(String url, String key, String language) {
        api = RetrofitFactory.create(PhotoApi.class, url, key, language);
    }

    public void loadPhotos(Callbacks.ResponseCallback<List<Photo>, Integer> callback) {
        enqueue(api.photos(), "Photos", body -> body.photos, callback);
    }

    /** Answers the photos left after the delete. */
    public void delete(Photo photo, Callbacks.ResponseCallback<List<Photo>, Integer> callback) {
        enqueue(api.delete(photo.getId()), "DeletePhoto", body -> body.photos, callback);
    }

    public void upload(byte[] image, Callbacks.ResponseCallback<Photo, Integer> callback) {
        // The listener hears about the upload before the caller's callback gets the photo.
        enqueue(api.upload(RequestBody.create(IMAGE, image)), "UploadPhoto", result -> {
            listener.uploadNewPhotoComplete(result);
            return result.getPhoto();
        }, callback);
    }

    private static <T, R> void enqueue(Call<Map<String, T>> call, final String name, final Unwrap<T, R> unwrap,
                                       final Callbacks.ResponseCallback<R, Integer> callback) {
        call.enqueue(new Callback<Map<String, T>>() {
            @Override
            public void onResponse(Call<Map<String, T>> call, Response<Map<String, T>> response) {
                // A body without the call's name counts as cause 1: e.g. {"Photos":{...}} answered
                // to a delete fails, since the lookup is by "DeletePhoto".
                if (response.body() == null || response.body().get(name) == null) {
                    callback.onError(1);
                } else {
                    callback.onSuccess(unwrap.from(response.body().get(name)));
                }
            }

            @Override
            public void onFailure(Call<Map<String, T>> call, Throwable t) {
                // Only ConnectivityException maps to 1; any other failure, such as a parse error,
                // maps to 0.
                callback.onError(t instanceof ConnectivityException ? 1 : 0);
            }
        });
    }
}
