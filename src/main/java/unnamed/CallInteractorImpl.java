package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;

/**
 * The stream's server calls, made on the calling thread (the background thread: CallEventListener
 * runs the presenter there). Error codes: 0 no connection; 1 no such user or stream session;
 * 2 refused (not the user's approved photo, level out of range, unknown event); 3 server failure;
 * 4 the user may not stream (no approved photo).
 */
public class CallInteractorImpl implements CallInteractor {
    private static final Type PHOTOS = new TypeToken<List<Photo>>() {}.getType();
    private final Gson gson = new Gson();
    private SessionViewHolder holder;
    private CallApi api;
    private PhotoApi photoApi;

    public void setViewHolder(SessionViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The stream is wired: the button checks whether its stream has a photo.
     */
    public void start() {
        api = CallModule.getInstance().getApi();
        photoApi = CallModule.getInstance().getPhotoApi();
        holder.post(SessionListener::onStarted);
    }

    public void destroy() {
        holder = null;
        api = null;
        photoApi = null;
    }

    @Override
    public void initSession(User user, Callbacks.ResponseCallback callback) {
        answer("StartStream", api.startStream(user.getUserId()), JsonObject.class, callback);
    }

    @Override
    public void loadPhotoFrame(Photo photo, int level, Callbacks.ResponseCallback callback) {
        answer("StreamFrame", api.frame(photo.getId(), level), Frame.class, callback);
    }

    @Override
    public void loadFrame(int level, Callbacks.ResponseCallback callback) {
        answer("StreamFrame", api.frame(null, level), Frame.class, callback);
    }

    @Override
    public void loadPhotos(Callbacks.ResponseCallback callback) {
        JsonElement answer = call("Photos", photoApi.photos(), callback);
        if (answer != null) {
            callback.onSuccess(gson.fromJson(answer.getAsJsonObject().get("photos"), PHOTOS));
        }
    }

    /**
     * Answers the stream's photo, or null when it has none.
     */
    @Override
    public void checkPhoto(Callbacks.ResponseCallback callback) {
        JsonElement answer = call("CheckStream", api.check(), callback);
        if (answer != null) {
            callback.onSuccess(gson.fromJson(answer.getAsJsonObject().get("photo"), Photo.class));
        }
    }

    @Override
    public void resetPhoto(Callbacks.ResponseCallback callback) {
        answer("ResetStream", api.reset(), JsonObject.class, callback);
    }

    @Override
    public void sendEvent(Object event, Callbacks.ResponseCallback callback) {
        answer("StreamEvent", api.event(String.valueOf(event)), JsonObject.class, callback);
    }

    @SuppressWarnings("unchecked")
    private void answer(String name, Call<JsonObject> call, Type type, Callbacks.ResponseCallback callback) {
        JsonElement answer = call(name, call, callback);
        if (answer != null) {
            callback.onSuccess(gson.fromJson(answer, type));
        }
    }

    /**
     * The answer under the call's name, or null after the callback heard the error code.
     */
    @SuppressWarnings("unchecked")
    private JsonElement call(String name, Call<?> call, Callbacks.ResponseCallback callback) {
        JsonElement answer = null;
        int error = 3;
        try {
            JsonObject body = gson.toJsonTree(call.execute().body()).getAsJsonObject();
            answer = body.get(name);
            if (answer != null && answer.isJsonObject() && answer.getAsJsonObject().has("error")) {
                error = answer.getAsJsonObject().get("error").getAsInt();
                answer = null;
            }
        } catch (ConnectivityException e) {
            error = 0;
        } catch (Exception e) {
            answer = null;
        }
        if (answer == null) {
            callback.onError(error);
        }
        return answer;
    }
}
