package unnamed;

/**
 * What the stream button can ask of its presenter (CallPresenter).
 */
public interface CallContract {
    void capture(Photo photo, int level);

    void selectFrame(int levelId);

    void loadFrames();

    void checkPhoto();

    void reset();

    void notifyEvent(Object object);
}
