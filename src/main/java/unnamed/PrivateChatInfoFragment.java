/*
 * Builds a chat header for one partner: taps route to the profile or the abuse report through the
 * hosting activity, and the partner's name and avatar load once per view creation. The user is
 * fetched synchronously on a background thread and the result applied on the main thread.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import retrofit2.Response;

/**
 * The chat header: the partner's avatar and name (tap: profile) and a report button.
 */
public class PrivateChatInfoFragment extends Fragment {

    public static PrivateChatInfoFragment newInstance(String partnerId) {
        PrivateChatInfoFragment fragment = new PrivateChatInfoFragment();
        Bundle args = new Bundle();
        args.putString("partner_id", partnerId);
        fragment.setArguments(args);
        return fragment;
    }

    /** The header keeps no state under its tag. */
    public PrivateChatInfoFragment withTag(String tag) {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.private_chat_info_fragment, container, false);
        // Read once and captured by both listeners and the fetch, so all three use the same
        // partner.
        final String partnerId = getArguments().getString("partner_id");
        root.setOnClickListener(v -> ((ChatRouter) getActivity()).routeToProfile(partnerId));
        root.findViewById(R.id.btn_report).setOnClickListener(v -> ((AbuseRouter) getActivity()).routeToAbuse(partnerId));
        BackgroundExecutor.INSTANCE.execute(() -> {
            User user = null;
            try {
                // A blocking call, which is why it runs on the background executor and not the
                // main thread.
                Response<UserResponse> response = ChatModule.with(ContextHolder.INSTANCE.getContext())
                        .getApi(UserProfileApi.class).user(partnerId).execute();
                if (response.body() != null) user = response.body().user;
            } catch (Exception e) {
                // Any failure, a network error included, leaves user null and the header without
                // name and avatar.
                e.printStackTrace();
            }
            // Copied into a final local because the lambda below can only capture effectively
            // final variables, and user is reassigned above.
            final User partner = user;
            BackgroundExecutor.INSTANCE.runOnUiThread(() -> {
                // Skips the update when the fetch gave no user or the view was destroyed while it
                // ran.
                if (partner == null || getView() == null) return;
                ((TextView) root.findViewById(R.id.tv_name)).setText(partner.getUserName());
                Picasso.with(getContext()).load(partner.getAvatarUrl())
                        .placeholder(ResourceProvider.INSTANCE.getPlaceholderIcon())
                        .into((ImageView) root.findViewById(R.id.iv_avatar));
            });
        });
        return root;
    }
}
