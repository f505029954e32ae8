/*
 * Sends a profile change through the ChangeNameService. When the server's save result is 1, it
 * writes the new name, gender and any birthday into the saved UserSession. Both service and
 * callback must be set before update is called.
 */
package unnamed;

public class ProfileUpdateController implements ProfileUpdater {
    private ChangeNameService changeNameService;
    private ProfileCallback callback;

    public ProfileUpdateController() {
    }

    public void setService(ChangeNameService changeNameService) {
        this.changeNameService = changeNameService;
    }

    void setCallback(ProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void update(final String name, final Integer birthday, final Integer gender) {
        this.changeNameService.requestChangeName(name, birthday, gender, new Callbacks.ResponseCallback<ChangeNameResponse, Integer>() {
            @Override
            public void onSuccess(ChangeNameResponse response) {
                // Any other response, such as a missing body or a save result of 0, leaves the
                // session as it was, yet onSaved still follows.
                if(response != null && response.getChangeName() != null && response.getChangeName().getSaveResult() == 1) {
                    UserSession session = SessionManager.INSTANCE
                            .getSession()
                            .setGender(gender)
                            .setUserName(name);
                    // A null birthday means no year was picked, so the stored birthday stays.
                    if(birthday != null) {
                        session.setBirthday(birthday.toString());
                    }

                    SessionManager.INSTANCE.save(session);
                }

                ProfileUpdateController.this.callback.onSaved();
            }

            @Override
            public void onError(Integer reason) {
                ProfileUpdateController.this.callback.onFailed(reason);
            }
        });
    }
}
