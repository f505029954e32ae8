package unnamed;

/**
 * Keeps the filter presenters and proxies alive while the screen is recreated. An instance
 * registered under a key is reused by forKey.
 */
public class PrivateChatController implements Presenter<SearchFilterDialogFragment> {

    private SearchFilterViewProxy sessionHolder;
    private ChatRecordViewProxy recordViewProxy;
    private SearchFilterPresenter chatPresenter;
    private ChatRecordPresenter recordPresenter;
    private SearchFilterStorage recordModel;
    private ChatDataStore dataStore;

    public static PrivateChatController forKey(String key) {
        // Returns the cached controller for the key, or a new one. A new one is not cached until
        // register is called.
        PrivateChatController controller = (PrivateChatController) PresenterCache.INSTANCE.get(key);
        return controller == null ? new PrivateChatController() : controller;
    }

    public void attachScreen(final SearchFilterDialogFragment screen) {
        if (sessionHolder == null) {
            sessionHolder = new SearchFilterViewProxy();
        }

        // The UI-side proxies are set up on the calling thread. Presenters and storage are built
        // on the background executor.
        sessionHolder.setListener(screen);

        if (recordViewProxy == null) {
            recordViewProxy = new ChatRecordViewProxy();
        }

        screen.setInteractor(recordViewProxy);

        if (dataStore == null) {
            dataStore = new ChatDataStore(screen.getContext().getApplicationContext());
        }

        // Objects created once survive later attaches. Only the listener and the proxy target are
        // reconnected each time.
        BackgroundExecutor.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (recordModel == null) {
                    recordModel = new SearchFilterStorage();
                    recordModel.setStorage(dataStore);
                }

                if (chatPresenter == null) {
                    chatPresenter = new SearchFilterPresenter();
                }

                chatPresenter.setListener(sessionHolder);

                // attachView runs only when the record presenter is first built, so the record
                // loads once per controller, not once per screen.
                if (recordPresenter == null) {
                    recordPresenter = new ChatRecordPresenter();
                    recordPresenter.setRepository(recordModel);
                    recordPresenter.attachView(chatPresenter);
                }
                // detachScreen may have cleared the proxy before this runs, so it is read once.
                ChatRecordViewProxy proxy = recordViewProxy;
                if (proxy != null) {
                    proxy.setTarget(recordPresenter);
                }
                chatPresenter.publishModel();
            }
        });
    }

    public void detachScreen() {
        if (sessionHolder != null) {
            sessionHolder.destroy();
            sessionHolder = null;
        }
        if (recordViewProxy != null) {
            recordViewProxy.destroy();
            recordViewProxy = null;
        }
        // The proxies and the store are cut off on the calling thread before the presenters are
        // destroyed in the background, so queued proxy calls find no target and an attachScreen
        // that comes first makes a new store.
        final ChatDataStore store = dataStore;
        dataStore = null;
        BackgroundExecutor.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (recordPresenter != null) {
                    recordPresenter.destroy();
                    recordPresenter = null;
                }
                if (chatPresenter != null) {
                    chatPresenter.destroy();
                    chatPresenter = null;
                }
                if (recordModel != null) {
                    recordModel.destroy();
                    recordModel = null;
                }
                if (store != null) {
                    store.destroy();
                }
            }
        });
    }

    /**
     * Disconnects the screen side without destroying anything, then caches this controller under
     * the key for reuse.
     */
    public void register(String key) {
        if (sessionHolder != null) {
            sessionHolder.setListener(null);
        }
        if (recordViewProxy != null) {
            recordViewProxy.setTarget(null);
        }
        PresenterCache.INSTANCE.put(key, this);
    }
}
