/*
 * Base for the user-list screens. Subclasses supply the server call through request. While the
 * fragment is resumed, load starts that call, done hands the result back on the main thread, and
 * the next load is posted after ChatConfig's refresh interval. onPause removes the pending load
 * and cancels the call in flight. When buttonTitle returns non-null for the fragment's tag, the
 * fragment shows just a button with the list's count instead of a RecyclerView. Row actions go to
 * the host activity, which must implement AvatarClickListener, ProfileNavigator and AbuseRouter.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the user lists: while shown, loads its list from the server every ChatConfig refresh
 * interval; row taps go to the host activity. In a top-menu slot (see buttonTitle) it shows a
 * button with the list's count instead.
 */
public abstract class BaseListFragment<T extends BaseListFragment<T>> extends Fragment implements RouteHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The same Runnable instance is posted and removed every time; removeCallbacks only matches
     * that instance, so a new lambda each time could not be cancelled.
     */
    private final Runnable reload = this::load;
    private final UserListAdapter adapter = new UserListAdapter();
    private Call<UserListResponse> call;
    private TextView empty;
    protected Button button;

    /**
     * Replaces any earlier arguments with a bundle holding only the tag, and returns the subclass
     * type so calls can be chained.
     */
    @SuppressWarnings("unchecked")
    public T withTag(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        setArguments(args);
        return (T) this;
    }

    protected abstract Call<UserListResponse> request(UserListApi api);

    /** The button's title when the fragment's tag is a top-menu slot, else null (a list). */
    protected ChatStrings buttonTitle(String tag) {
        return null;
    }

    protected void onButtonClick() {
    }

    /** Each loaded list's size. */
    protected void onCount(int count) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The choice between button and list is made once, when the view is created, so the tag
        // must be set before then.
        if (buttonTitle(getArguments() == null ? null : getArguments().getString("tag")) != null) {
            button = new Button(getContext());
            button.setOnClickListener(v -> onButtonClick());
            return button;
        }
        View view = inflater.inflate(R.layout.user_list_fragment, container, false);
        RecyclerView list = view.findViewById(R.id.rv_users);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setRouteHandler(this);
        list.setAdapter(adapter);
        empty = view.findViewById(R.id.tv_empty);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows become visible first, then a load starts right away rather than waiting for the
        // interval.
        adapter.setItemsVisible(true);
        load();
    }

    @Override
    public void onPause() {
        // The pending reload is removed before the call is cancelled, so no new load starts while
        // the fragment is paused.
        handler.removeCallbacks(reload);
        if (call != null) {
            call.cancel();
        }
        adapter.setItemsVisible(false);
        super.onPause();
    }

    /** Loads again now, if shown. Main thread. */
    protected void refresh() {
        if (isResumed()) {
            load();
        }
    }

    private void load() {
        // Clearing the queued reload keeps at most one reload waiting. For example, refresh during
        // the wait replaces the timer rather than adding a second one.
        handler.removeCallbacks(reload);
        // After cancel, that call still reaches onFailure, but done drops it because it is no
        // longer the current call.
        if (call != null) {
            call.cancel();
        }
        call = request(ChatModule.with(getContext()).getApi(UserListApi.class));
        call.enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> c, Response<UserListResponse> response) {
                // An empty body is treated like a failure: null keeps the shown list unchanged.
                done(c, response.body() == null ? null : response.body().getUsers());
            }

            @Override
            public void onFailure(Call<UserListResponse> c, Throwable t) {
                done(c, null);
            }
        });
    }

    /** Shows the users (null: the call failed, the shown list stays) and plans the next load. */
    private void done(Call<UserListResponse> c, List<User> users) {
        BackgroundExecutor.INSTANCE.runOnUiThread(() -> {
            // A result from a replaced call, or one that arrives after pause, is ignored. Without
            // this, a stale answer could overwrite newer data or schedule an extra reload.
            if (c != call || !isResumed()) {
                return;
            }
            if (users != null) {
                show(users);
            }
            // The next load is scheduled after failures too, so polling keeps going while the
            // fragment is resumed.
            handler.postDelayed(reload, ChatConfig.INSTANCE.getRefreshInterval());
        });
    }

    private void show(List<User> users) {
        onCount(users.size());
        if (button != null) {
            String tag = getArguments().getString("tag");
            // buttonTitle is non-null here because the button exists only when it was non-null for
            // this same tag in onCreateView.
            button.setText(getString(R.string.list_count, buttonTitle(tag).getValue(), users.size()));
            return;
        }
        List<ListItem> items = new ArrayList<>();
        for (User user : users) {
            items.add(new UserItem(user));
        }
        adapter.replaceItems(items);
        // The empty text appears only when the server returned zero users; a failed load leaves it
        // as it was.
        empty.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void routeToChat(String userId) {
        ((AvatarClickListener) getActivity()).routeToChat(userId);
    }

    @Override
    public void routeToProfile(String userId) {
        ((ProfileNavigator) getActivity()).routeToProfile(userId);
    }

    @Override
    public void routeToAbuse(String userId) {
        ((AbuseRouter) getActivity()).routeToAbuse(userId);
    }
}
