package unnamed;

/**
 * Shows a send's progress on the view its creator names.
 */
public abstract class ChatServiceCallback {
    protected abstract ChatView getView();

    void onStarted() {
        ChatView view = getView();
        if (view != null) view.showProgress();
    }

    void onFinished() {
        ChatView view = getView();
        if (view != null) view.hideProgress();
    }
}
