package unnamed;

/**
 * The stream button's main-thread bridge: updates run on the main thread, and only while a button
 * is set.
 */
public class SessionViewHolder {
    interface Update {
        void apply(SessionListener view);
    }

    private SessionListener view;

    public void setView(SessionListener view) {
        this.view = view;
    }

    public void destroy() {
        view = null;
    }

    void post(final Update update) {
        BackgroundExecutor.INSTANCE.runOnUiThread(() -> {
            if (view != null) {
                update.apply(view);
            }
        });
    }
}
