/*
 * Contract for the stream's server calls. Each one answers through the raw ResponseCallback it is
 * given, with either a parsed result or an Integer error code.
 */
package unnamed;

/**
 * The stream's server calls; errors are the codes CallInteractorImpl lists.
 */
public interface CallInteractor {
    void initSession(User user, Callbacks.ResponseCallback callback);

    /**
     * Takes both a photo and a level, whereas loadFrame takes only a level.
     */
    void loadPhotoFrame(Photo photo, int level, Callbacks.ResponseCallback callback);

    void loadFrame(int level, Callbacks.ResponseCallback callback);

    void loadPhotos(Callbacks.ResponseCallback callback);

    void checkPhoto(Callbacks.ResponseCallback callback);

    void resetPhoto(Callbacks.ResponseCallback callback);

    void sendEvent(Object event, Callbacks.ResponseCallback callback);
}
