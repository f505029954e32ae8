/*
 * A fragment for the stream button: the button toggles a panel, and opening it asks the listener
 * to load frames. Every action on the panel (level, mirror, stop, photo taps) goes to the
 * CallEventListener, while the package-private methods update the panel from outside. withTag must
 * be called before the fragment is added, since onViewCreated and the destroy callbacks read the
 * tag from its arguments, and setListener before any tap.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The stream button (top-menu slot fl_stream). A tap opens its panel with the own photos; a photo's
 * tap streams it and shows the stream's frame, which the panel's buttons turn to the next level,
 * mirror or stop. Its ChatController is kept under the tag while the view is recreated.
 */
public class SessionListener extends Fragment {
    /**
     * How many levels the level button cycles through; level runs from 1 to LEVELS.
     */
    private static final int LEVELS = 4;

    private ChatController controller;
    private CallEventListener listener;
    private View panel;
    private View loading;
    private View controls;
    private TextView status;
    private LinearLayout photos;
    private ImageView frame;
    private int level = 1;

    public SessionListener withTag(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        setArguments(args);
        return this;
    }

    public void setListener(CallEventListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stream_button, container, false);
        panel = view.findViewById(R.id.ll_stream_panel);
        loading = view.findViewById(R.id.pb_stream);
        controls = view.findViewById(R.id.ll_stream_controls);
        status = view.findViewById(R.id.tv_stream_status);
        photos = view.findViewById(R.id.ll_stream_photos);
        frame = view.findViewById(R.id.iv_stream_frame);
        view.findViewById(R.id.btn_stream).setOnClickListener(v -> {
            boolean open = panel.getVisibility() != View.VISIBLE;
            panel.setVisibility(open ? View.VISIBLE : View.GONE);
            // Frames are requested only when the panel opens, not when it closes.
            if (open) {
                listener.loadFrames();
            }
        });
        view.findViewById(R.id.btn_stream_level).setOnClickListener(v -> {
            // Cycles 1, 2, 3, 4, then back to 1: with level 4, 4 % 4 + 1 = 1; with level 2, 2 % 4
            // + 1 = 3.
            level = level % LEVELS + 1;
            listener.selectFrame(level);
        });
        view.findViewById(R.id.btn_stream_mirror).setOnClickListener(v -> {
            listener.notifyEvent("mirror");
            // The current level is sent again after the mirror event, so mirroring never changes
            // the level.
            listener.selectFrame(level);
        });
        view.findViewById(R.id.btn_stream_stop).setOnClickListener(v -> listener.reset());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up under the same tag that onDestroyView persists to, then handed this fragment
        // through attach.
        controller = ChatController.restore(getArguments().getString("tag"));
        controller.attach(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view that comes back keeps the controller under the tag; a removed one leaves it
        // attached, for onDestroy's detach to tear down.
        if (!isRemoving() && !getActivity().isFinishing()) {
            controller.persist(getArguments().getString("tag"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // controller is null when no view was ever created; detach runs only when the fragment is
        // leaving for good, the case in which onDestroyView did not persist it.
        if (controller != null && (isRemoving() || getActivity().isFinishing())) {
            controller.detach();
        }
    }

    void onStarted() {
        listener.checkPhoto();
    }

    void showLoading() {
        loading.setVisibility(View.VISIBLE);
        status.setVisibility(View.GONE);
    }

    void showStatus(Integer code) {
        // code is used directly as an index into R.array.stream_status, so it must lie between 0
        // and the array's length minus one.
        showText(getResources().getStringArray(R.array.stream_status)[code]);
    }

    void showPhotos(List<Photo> list, boolean streamStarted) {
        loading.setVisibility(View.GONE);
        controls.setVisibility(streamStarted ? View.VISIBLE : View.GONE);
        // Old thumbnails are cleared first, so each call shows only the given list.
        photos.removeAllViews();
        // 64 dp in pixels: at density 2.0 each thumbnail is 128 by 128.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        for (final Photo photo : list) {
            ImageView image = new ImageView(getContext());
            Picasso.with(getContext()).load(photo.getUrl()).placeholder(ResourceProvider.INSTANCE.getPlaceholderIcon())
                    .error(ResourceProvider.INSTANCE.getLoadFailedIcon()).into(image);
            // level is read when the photo is tapped, so a capture uses whatever level the level
            // button has reached by then.
            image.setOnClickListener(v -> listener.capture(photo, level));
            photos.addView(image, size, size);
        }
        if (list.isEmpty()) {
            showText(getString(R.string.stream_no_photos));
        }
    }

    /**
     * Shows the rendered frame turned by its angle, hiding an earlier status, or hides it when null.
     */
    void showFrame(Frame rendered) {
        loading.setVisibility(View.GONE);
        int visibility = rendered == null ? View.GONE : View.VISIBLE;
        frame.setVisibility(visibility);
        controls.setVisibility(visibility);
        if (rendered != null) {
            status.setVisibility(View.GONE);
            frame.setRotation(rendered.getRotation());
            ViewGroup.LayoutParams params = frame.getLayoutParams();
            // The height follows the width and the frame's aspect ratio: a width of 300 px and a
            // ratio of 1.5 give 200 px.
            params.height = (int) (params.width / rendered.getAspectRatio());
            frame.setLayoutParams(params);
        }
    }

    private void showText(String text) {
        loading.setVisibility(View.GONE);
        status.setText(text);
        status.setVisibility(View.VISIBLE);
    }
}
