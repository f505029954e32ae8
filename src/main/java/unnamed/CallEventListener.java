/*
 * Forwards each stream-button action to the current CallContract presenter as a task on
 * BackgroundExecutor's single thread, so actions run in order, off the UI thread. The presenter is
 * read when the task runs, not when it is posted, so tasks still queued at destroy are dropped.
 */
package unnamed;

/**
 * Turns the stream button's taps into CallPresenter calls, run on the background thread. Taps while
 * no presenter is set are dropped.
 */
public class CallEventListener {
    private interface Action {
        void run(CallContract presenter);
    }

    /**
     * volatile because setPresenter and destroy run on the caller's thread while the tasks read
     * the field on the background thread.
     */
    private volatile CallContract presenter;

    public void setPresenter(CallContract presenter) {
        this.presenter = presenter;
    }

    public void destroy() {
        presenter = null;
    }

    void loadFrames() {
        post(CallContract::loadFrames);
    }

    void capture(final Photo photo, final int level) {
        post(presenter -> presenter.capture(photo, level));
    }

    void selectFrame(final int level) {
        post(presenter -> presenter.selectFrame(level));
    }

    void checkPhoto() {
        post(CallContract::checkPhoto);
    }

    void reset() {
        post(CallContract::reset);
    }

    void notifyEvent(final Object event) {
        post(presenter -> presenter.notifyEvent(event));
    }

    private void post(final Action action) {
        BackgroundExecutor.INSTANCE.execute(() -> {
            // The field is read once into a local, so a concurrent destroy cannot null it between
            // the check and the call.
            CallContract current = presenter;
            if (current != null) {
                action.run(current);
            }
        });
    }
}
