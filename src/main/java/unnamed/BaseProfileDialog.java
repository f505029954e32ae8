/*
 * Base dialog fragment that connects a profile screen to a ProfilePresenter looked up by a UUID.
 * The caller sets the UUID with withUuid before showing, and it survives recreation through the
 * saved-state bundle under "UUID". The host activity must implement ProfileRouter, which onAttach
 * checks. On view creation the presenter is found or created and then attached. On view
 * destruction it is detached under the same UUID, so the next view can take it up again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.view.View;

public abstract class BaseProfileDialog extends DialogFragment implements ProfileView {
    protected ProfilePresenter presenter;
    protected ProfileRouter router;
    protected ProfileUpdater updater;
    private String uuid;

    public BaseProfileDialog() {
    }

    public void setUpdater(ProfileUpdater updater) {
        this.updater = updater;
    }

    public BaseProfileDialog withUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public DialogFragment createYearDialog() {
        return DialogFactory.newInstance();
    }

    /**
     * Request code 2 ties the year picker's result back to onActivityResult.
     */
    public int getRequestCode() {
        return 2;
    }

    @Override
    public void showNetworkError() {
        Snackbar.make(this.getView(), this.getString(R.string.no_network_error), 2000).show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        if(!(context instanceof ProfileRouter)) {
            throw new ClassCastException(context.toString() + " must implement ProfileRouter");
        } else {
            this.router = (ProfileRouter)context;
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null) {
            this.uuid = savedInstanceState.getString("UUID");
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Null when the view was destroyed before onViewCreated attached a presenter.
        if(this.presenter != null) {
            this.presenter.detach(this.uuid);
        }

    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString("UUID", this.uuid);
        super.onSaveInstanceState(outState);
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing UUID fails here rather than later, because the presenter cache is keyed by it.
        if(this.uuid == null || this.uuid.isEmpty()) {
            throw new IllegalArgumentException("Configurator UUID is empty");
        }

        this.presenter = ProfilePresenter.findOrCreate(this.uuid);
        this.presenter.attach(this);
    }
}
