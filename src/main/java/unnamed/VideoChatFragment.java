/*
 * Shows a chat partner's video pane. The play button flips whether the partner is watched, tells
 * the host through WatchingRouter and redraws the pane, and a tap on the video flips full screen
 * through FullScreenRouter. The watching state is read from ChatOptionsHolder on every view
 * creation and click; the host activity must implement both routers.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * The partner's video pane: play/stop starts and stops watching (kept in ChatOptionsHolder, read
 * back when recreated); a tap on the video toggles full screen. The video is a stand-in picture.
 */
public class VideoChatFragment extends Fragment {
    /**
     * Only the video's click toggles it, and it starts false in each new fragment instance.
     */
    private boolean fullScreen;

    public static VideoChatFragment newInstance(String partnerId) {
        VideoChatFragment fragment = new VideoChatFragment();
        Bundle args = new Bundle();
        args.putString("partner_id", partnerId);
        fragment.setArguments(args);
        return fragment;
    }

    /** The pane keeps no state under its tag. */
    public VideoChatFragment withTag(String tag) {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.video_chat_fragment, container, false);
        final String partnerId = getArguments().getString("partner_id");
        final View video = root.findViewById(R.id.iv_video);
        final Button play = root.findViewById(R.id.btn_play);
        // The first draw follows the stored state rather than always starting stopped.
        show(video, play, ChatOptionsHolder.INSTANCE.isWatching(partnerId));
        play.setOnClickListener(v -> {
            // The next state is the stored state flipped: when not watching, watch becomes true
            // and the pane routes to watching.
            boolean watch = !ChatOptionsHolder.INSTANCE.isWatching(partnerId);
            if (watch) {
                ((WatchingRouter) getActivity()).routeToWatching(partnerId);
            } else {
                ((WatchingRouter) getActivity()).routeToNotWatching(partnerId);
                // Stopping while in full screen clicks the video once, so full screen is left
                // through the same toggle.
                if (fullScreen) video.performClick();
            }
            show(video, play, watch);
        });
        video.setOnClickListener(v -> {
            fullScreen = !fullScreen;
            if (fullScreen) {
                ((FullScreenRouter) getActivity()).routeToFullScreen();
            } else {
                ((FullScreenRouter) getActivity()).routeToExitFullScreen();
            }
        });
        return root;
    }

    private static void show(View video, Button play, boolean watching) {
        video.setVisibility(watching ? View.VISIBLE : View.GONE);
        play.setText(watching ? R.string.chat_stop : R.string.chat_play);
    }
}
