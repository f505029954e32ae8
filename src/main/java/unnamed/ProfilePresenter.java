/*
 * Presenter for profile dialogs that outlives view recreation. detach stores it in PresenterCache
 * under the dialog's UUID, and findOrCreate returns the stored one or a new one. attach links the
 * dialog through a ProfileViewProxy and gives it a ThreadedProfileUpdater at once. It then builds
 * the binder, change-name service and update controller on the background executor, reusing any
 * built earlier. The attached flag, guarded by the presenter's monitor, keeps a background task
 * that finishes after detach from reconnecting the updater.
 */
package unnamed;

public class ProfilePresenter implements Presenter<BaseProfileDialog> {
    private ProfileViewProxy viewProxy;
    private ProfileUpdateController updateController;
    private RetrofitChangeNameService changeNameService;
    private ProfileBinder profileBinder;
    private ThreadedProfileUpdater threadedUpdater;
    private boolean attached;

    public ProfilePresenter() {
    }

    public static ProfilePresenter findOrCreate(String uuid) {
        ProfilePresenter presenter = (ProfilePresenter)PresenterCache.INSTANCE.get(uuid);
        // A new presenter is cached only when detach puts it.
        return presenter == null?new ProfilePresenter():presenter;
    }

    public void attach(BaseProfileDialog dialog) {
        this.attached = true;
        if(this.viewProxy == null) {
            this.viewProxy = new ProfileViewProxy();
        }

        this.viewProxy.setView(dialog);
        if(this.threadedUpdater == null) {
            this.threadedUpdater = new ThreadedProfileUpdater();
        }

        // The dialog gets the updater at once, but its delegate is set only in the background
        // task, and only while the dialog is still attached. An update that runs before then is
        // dropped.
        dialog.setUpdater(this.threadedUpdater);
        BackgroundExecutor.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                if(ProfilePresenter.this.profileBinder == null) {
                    ProfilePresenter.this.profileBinder = new ProfileBinder();
                }

                ProfilePresenter.this.profileBinder.setView(ProfilePresenter.this.viewProxy);
                if(ProfilePresenter.this.changeNameService == null) {
                    ProfilePresenter.this.changeNameService = new RetrofitChangeNameService();
                    // ApiHolder.init must have run before this, or getApi throws and the rest of
                    // this task is skipped.
                    ProfilePresenter.this.changeNameService.setApi(ApiHolder.INSTANCE.getApi());
                }

                if(ProfilePresenter.this.updateController == null) {
                    ProfilePresenter.this.updateController = new ProfileUpdateController();
                    ProfilePresenter.this.updateController.setCallback(ProfilePresenter.this.profileBinder);
                    ProfilePresenter.this.updateController.setService(ProfilePresenter.this.changeNameService);
                }

                synchronized(ProfilePresenter.this) {
                    if(ProfilePresenter.this.attached) {
                        ProfilePresenter.this.threadedUpdater.setDelegate(ProfilePresenter.this.updateController);
                    }
                }

                // Binds after the delegate step, whether or not the dialog is still attached.
                ProfilePresenter.this.profileBinder.bindView();
            }
        });
    }

    public void detach(String uuid) {
        if(this.viewProxy != null) {
            this.viewProxy.setView(null);
        }

        synchronized(this) {
            // Set under the same lock as the background check, so the delegate cannot be set again
            // after this clears it.
            this.attached = false;
            if(this.threadedUpdater != null) {
                this.threadedUpdater.setDelegate(null);
            }
        }

        PresenterCache.INSTANCE.put(uuid, this);
    }
}
