/*
 * Shows another user's profile in a dialog. onAttach takes the host as the router and reads the
 * user id that withUserId put in the arguments. onCreateView wires the buttons and starts loading
 * the profile, whose answer fills name, age, city and photo, or shows the network error in the
 * name field. Adding a friend reports the outcome in a toast and closes the dialog on success.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

/**
 * Another user's profile: name, age, city and photo from the server, with chat, add to friends and
 * report buttons. The host must implement AvatarClickListener.
 */
public class UserProfileDialog extends DialogFragment {
    private AvatarClickListener router;
    private String userId;

    /**
     * The id travels in the arguments so it survives the fragment being recreated; onAttach reads
     * it back.
     */
    public static UserProfileDialog withUserId(String userId) {
        UserProfileDialog dialog = new UserProfileDialog();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The host shows the dialog under this tag; the dialog keeps no state under it.
     */
    public UserProfileDialog withTag(String tag) {
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host activity does not implement
        // AvatarClickListener.
        router = (AvatarClickListener) context;
        userId = getArguments().getString("user_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_profile_dialog, container, false);
        // Chat routes to the chat before cancelling this dialog, while report cancels first and
        // then routes to the abuse screen.
        view.findViewById(R.id.btn_chat).setOnClickListener(v -> {
            router.routeToChat(userId);
            router.routeToCancel(this);
        });
        view.findViewById(R.id.btn_add_friend).setOnClickListener(v -> addFriend());
        view.findViewById(R.id.btn_report).setOnClickListener(v -> {
            router.routeToCancel(this);
            router.routeToAbuse(userId);
        });
        view.findViewById(R.id.btn_close).setOnClickListener(v -> router.routeToCancel(this));
        ReportModule.run(ChatModule.with(getContext()).getApi(UserProfileApi.class).user(userId), response -> {
            // The answer can arrive after the view is gone; with no view there is nothing to fill,
            // so it is dropped.
            if (getView() == null) {
                return;
            }
            // A null response and an unsuccessful status both put the network error where the name
            // would go.
            if (response == null || !response.isSuccessful()) {
                ((TextView) getView().findViewById(R.id.tv_name)).setText(R.string.no_network_error);
                return;
            }
            showUser(response.body().user);
        });
        return view;
    }

    private void showUser(User user) {
        View view = getView();
        ((TextView) view.findViewById(R.id.tv_name)).setText(user.getUserName());
        ((TextView) view.findViewById(R.id.tv_age)).setText(getString(R.string.profile_age, user.getAge()));
        ((TextView) view.findViewById(R.id.tv_city)).setText(user.getCity());
        ImageView photo = view.findViewById(R.id.iv_photo);
        // Picasso throws on an empty URL: a user without a photo shows the no-photo picture.
        if (user.getAvatarUrl() == null || user.getAvatarUrl().isEmpty()) {
            photo.setImageResource(R.drawable.img_no_photo);
        } else {
            Picasso.with(getContext()).load(user.getAvatarUrl())
                    .placeholder(ResourceProvider.INSTANCE.getPlaceholderIcon())
                    .error(ResourceProvider.INSTANCE.getLoadFailedIcon())
                    .into(photo);
        }
    }

    private void addFriend() {
        // The application context outlives the dialog, so the toast can still show after the
        // dialog is gone.
        Context context = getContext().getApplicationContext();
        ReportModule.run(ChatModule.with(context).getApi(UserProfileApi.class).addFriend(userId), response -> {
            boolean added = response != null && response.isSuccessful();
            Toast.makeText(context, added ? R.string.profile_friend_added : R.string.no_network_error, Toast.LENGTH_SHORT).show();
            // isAdded keeps the cancel route from running for a dialog that is already detached
            // from its host.
            if (added && isAdded()) {
                router.routeToCancel(this);
            }
        });
    }
}
