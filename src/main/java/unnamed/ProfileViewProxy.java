package unnamed;

/**
 * Forwards every call to the view on the main thread, so the presenter may call it from any
 * thread. The view is read when the call runs; calls made with no view are dropped.
 */
public class ProfileViewProxy implements ProfileView {
    private ProfileView view;

    public void setView(ProfileView view) {
        this.view = view;
    }

    @Override
    public void showProfile(final Object data) {
        BackgroundExecutor.INSTANCE.runOnUiThread(() -> {
            if (view != null) view.showProfile(data);
        });
    }

    @Override
    public void onSaveResult(final Object result) {
        BackgroundExecutor.INSTANCE.runOnUiThread(() -> {
            if (view != null) view.onSaveResult(result);
        });
    }

    @Override
    public void onProfileSaved() {
        BackgroundExecutor.INSTANCE.runOnUiThread(() -> {
            if (view != null) view.onProfileSaved();
        });
    }

    @Override
    public void showNetworkError() {
        BackgroundExecutor.INSTANCE.runOnUiThread(() -> {
            if (view != null) view.showNetworkError();
        });
    }
}
