package unnamed;

import java.util.List;

/**
 * What CallPresenter shows: loading, a status code (see CallInteractorImpl), the own photos, the
 * stream's frame at an angle, and whether the stream has a photo.
 */
public interface CallView {
    void showLoading();

    void showStatus(Integer status);

    void showPhotos(List<Photo> photos, boolean streamStarted);

    void onFrameReady(float aspectRatio, int angle);

    void onPhotoAvailable();

    void onPhotoCleared();
}
