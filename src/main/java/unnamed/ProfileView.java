package unnamed;

/**
 * What the profile presenter shows: the profile (a ProfileData), save results and errors.
 */
public interface ProfileView {
    void showProfile(Object data);

    void onSaveResult(Object result);

    void onProfileSaved();

    void showNetworkError();
}
