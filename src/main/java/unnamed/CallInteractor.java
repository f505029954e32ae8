package unnamed;

/**
 * The stream's server calls; errors are the codes CallInteractorImpl lists.
 */
public interface CallInteractor {
    void initSession(User user, Callback2.ResponseCallback callback);

    void loadPhotoFrame(Photo photo, int level, Callback2.ResponseCallback callback);

    void loadFrame(int level, Callback2.ResponseCallback callback);

    void loadPhotos(Callback2.ResponseCallback callback);

    void checkPhoto(Callback2.ResponseCallback callback);

    void resetPhoto(Callback2.ResponseCallback callback);

    void sendEvent(Object event, Callback2.ResponseCallback callback);
}
