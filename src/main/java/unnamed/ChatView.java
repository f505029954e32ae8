package unnamed;

/**
 * A chat view's progress and error states.
 */
public interface ChatView {
    void showProgress();

    void hideProgress();

    void showError();

    void hideError();
}
