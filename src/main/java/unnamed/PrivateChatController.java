/*
 * Connects the search filter dialog to its presenters through two proxies and keeps that wiring
 * across screen recreation via PresenterCache. attachScreen creates the proxies on the calling
 * thread. It then builds the storage, the presenters and the links between them on the background
 * executor, and ends with publishModel so the screen receives the current state. register parks
 * the controller in the cache under a key with its proxies disconnected; forKey fetches it back or
 * makes a new one, and detachScreen tears everything down.
 */
package unnamed;

public class PrivateChatController implements Presenter<SearchFilterDialogFragment> {

    private SearchFilterViewProxy filterViewProxy;
    private ChatRecordViewProxy recordViewProxy;
    private SearchFilterPresenter filterPresenter;
    private ChatRecordPresenter recordPresenter;
    private SearchFilterStorage recordModel;
    private ChatDataStore dataStore;

    public static PrivateChatController forKey(String key) {
        // The cache stores presenters by key; the cast assumes the key was registered with a
        // PrivateChatController.
        PrivateChatController controller = (PrivateChatController) PresenterCache.INSTANCE.get(key);
        return controller == null ? new PrivateChatController() : controller;
    }

    /**
     * Fields still set from an earlier attach are reused, so an instance brought back by forKey
     * keeps its presenters and only reconnects the proxies to the new screen.
     */
    public void attachScreen(final SearchFilterDialogFragment screen) {
        if (filterViewProxy == null) {
            filterViewProxy = new SearchFilterViewProxy();
        }

        filterViewProxy.setListener(screen);

        if (recordViewProxy == null) {
            recordViewProxy = new ChatRecordViewProxy();
        }

        screen.setInteractor(recordViewProxy);

        if (dataStore == null) {
            // The store is built with the application context rather than the dialog's.
            dataStore = new ChatDataStore(screen.getContext().getApplicationContext());
        }

        BackgroundExecutor.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (recordModel == null) {
                    recordModel = new SearchFilterStorage();
                    recordModel.setStorage(dataStore);
                }

                if (filterPresenter == null) {
                    filterPresenter = new SearchFilterPresenter();
                }

                filterPresenter.setListener(filterViewProxy);

                // Built once per controller; the repository is set before attachView because
                // attachView immediately loads through it.
                if (recordPresenter == null) {
                    recordPresenter = new ChatRecordPresenter();
                    recordPresenter.setRepository(recordModel);
                    recordPresenter.attachView(filterPresenter);
                }
                // detachScreen may have cleared the proxy before this runs, so it is read once.
                ChatRecordViewProxy proxy = recordViewProxy;
                if (proxy != null) {
                    proxy.setTarget(recordPresenter);
                }
                // Published last, after the presenter links and the proxy target are in place.
                filterPresenter.publishModel();
            }
        });
    }

    public void detachScreen() {
        if (filterViewProxy != null) {
            filterViewProxy.destroy();
            filterViewProxy = null;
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
                if (filterPresenter != null) {
                    filterPresenter.destroy();
                    filterPresenter = null;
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
     * Disconnects both proxies but keeps them, so the next attachScreen on the instance from
     * forKey reconnects the same proxies instead of making new ones.
     */
    public void register(String key) {
        if (filterViewProxy != null) {
            filterViewProxy.setListener(null);
        }
        if (recordViewProxy != null) {
            recordViewProxy.setTarget(null);
        }
        PresenterCache.INSTANCE.put(key, this);
    }
}
