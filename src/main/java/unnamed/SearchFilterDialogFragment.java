/*
 * Base for the filter dialog that connects it to a host router and to a controller found by UUID.
 * The host context must implement the router contract, or onAttach throws. The UUID must be set
 * through withUuid before the view is created, or be restored from saved state. onViewCreated
 * looks up the controller for that UUID and attaches this screen. ROUTE_DONE detaches and drops
 * the controller before telling the router, and onDestroyView registers the UUID with any
 * controller still held.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

public abstract class SearchFilterDialogFragment extends DialogFragment implements SearchFilterViewContract {
    private ChatRecordView interactor;
    private PrivateChatController configurator;
    private SearchFilterRouterContract router;
    /**
     * This is the key for the controller. It survives recreation through the saved-state bundle
     * under "UUID".
     */
    private String uuid;

    public ChatRecordView getInteractor() {
        return interactor;
    }

    public PrivateChatController getConfigurator() {
        return configurator;
    }

    
    public SearchFilterRouterContract getRouter() {
        return router;
    }

    
    public void setConfigurator(PrivateChatController configurator) {
        this.configurator = configurator;
    }

    
    public void setInteractor(ChatRecordView interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SearchFilterRouterContract) {
            router = (SearchFilterRouterContract) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement SearchFilterRouterContract");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.Theme_AppTheme_Dialog);
        // Restores the key when the fragment is recreated; a fresh instance relies on withUuid
        // instead.
        if (savedInstanceState != null) {
            uuid = savedInstanceState.getString("UUID");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (configurator != null) {
            // Runs only if the controller was not already released by ROUTE_DONE or the cancel
            // path, both of which null it first.
            configurator.register(uuid);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("UUID", uuid);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty UUID is a hard failure, because no controller can be looked up without
        // it.
        if (uuid != null && !uuid.isEmpty()) {
            configurator = PrivateChatController.forKey(uuid);
            configurator.attachScreen(this);
        } else {
            throw new IllegalArgumentException("Configurator UUID is empty");
        }
    }

    public void handleRouteData(SearchFilterRouteData data) {
        switch (data.getRouteCode()) {
            case SearchFilterRouteData.ROUTE_DONE:
                // The controller is detached and nulled before routing, so a later onDestroyView
                // skips register.
                configurator.detachScreen();
                configurator = null;
                router.routeToDone(this);
                break;
        }
    }

    @Override
    public void onRouteData(Object data) {
        handleRouteData((SearchFilterRouteData) data);
    }

    /**
     * Sets the configurator UUID.
     *
     * @param uuid
     * @return this fragment
     */
    public SearchFilterDialogFragment withUuid(String uuid) {
        // This must run before onViewCreated, which throws when the key is still null or empty.
        this.uuid = uuid;
        return this;
    }
}
