/*
 * Fills a ProfileData from the current UserSession and pushes it to a ProfileView, and also serves
 * as the ProfileCallback for save results. Each call reloads the session first, so the data
 * reflects whatever the session holds after a save or a failure. With a null view the data is
 * still loaded, but nothing is shown.
 */
package unnamed;

public class ProfileBinder implements ProfileCallback {
    ProfileData profile;
    ProfileView view;

    public ProfileBinder() {
        this.profile = new ProfileData();
    }

    private void loadSessionProfile() {
        UserSession session = SessionManager.INSTANCE.getSession();
        this.profile.setName(session.getUserName());
        this.profile.setGender(session.getGender());
        this.profile.setBirthday(session.getBirthday());
        this.profile.setAvatarUrl(session.getAvatarUrl());
        this.profile.setCity(session.getCity());
        this.profile.setCountry(session.getCountry());
        this.profile.setId(session.getUserId());
    }

    public void setView(ProfileView view) {
        this.view = view;
    }

    public void bindView() {
        this.loadSessionProfile();
        if(this.view != null) {
            this.view.showProfile(this.profile);
        }

    }

    @Override
    public void onSaved() {
        this.loadSessionProfile();
        if(this.view != null) {
            this.view.onProfileSaved();
        }

    }

    @Override
    public void onFailed(int reason) {
        // Reloaded even on failure, so the profile data matches the session that the failed save
        // left unchanged.
        this.loadSessionProfile();
        if(this.view != null) {
            this.view.showNetworkError();
        }

    }
}
