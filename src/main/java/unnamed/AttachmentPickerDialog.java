/*
 * Shows the signed-in user's own photos as a horizontal row of square thumbnails, loaded through
 * PhotoModule. The answer may come off the main thread, so both outcomes hop to the UI thread
 * through BackgroundExecutor before touching views. Tapping a thumbnail sends RESULT_OK with the
 * photo URL to the target fragment under its request code, then closes the dialog. An empty list
 * sends the host activity, which must implement PhotoRouter, to the photo manager. A load error
 * just dismisses.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Lists the user's own photos; the chosen one's URL goes back to the target fragment (extra
 * "url"). With no photos it opens the photo manager instead.
 */
public class AttachmentPickerDialog extends DialogFragment {

    /** The picker keeps no state under its tag. */
    public AttachmentPickerDialog withTag(String tag) {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final LinearLayout photos = new LinearLayout(getContext());
        HorizontalScrollView root = new HorizontalScrollView(getContext());
        root.addView(photos);
        PhotoModule.forUser(SessionManager.INSTANCE.getUser().getUserId()).loadPhotos(
                new Callbacks.ResponseCallback<List<Photo>, Integer>() {
                    @Override
                    public void onSuccess(final List<Photo> response) {
                        BackgroundExecutor.INSTANCE.runOnUiThread(() -> show(photos, response));
                    }

                    @Override
                    public void onError(Integer errorCause) {
                        BackgroundExecutor.INSTANCE.runOnUiThread(() -> {
                            // isAdded guards against the dialog having already closed before the
                            // answer arrived, since dismissing a detached fragment would fail.
                            if (isAdded()) dismiss();
                        });
                    }
                });
        return root;
    }

    private void show(LinearLayout photos, List<Photo> list) {
        // The same guard as on error: the list may arrive after the dialog has left its activity.
        if (!isAdded()) return;
        if (list.isEmpty()) {
            ((PhotoRouter) getActivity()).routeToPhotoManager();
            dismiss();
            return;
        }
        // Each thumbnail is a size-by-size square, with the side taken from the chat attachment
        // dimension.
        int size = getResources().getDimensionPixelSize(R.dimen.chat_attachment_size);
        for (final Photo photo : list) {
            ImageView image = new ImageView(getContext());
            photos.addView(image, new LinearLayout.LayoutParams(size, size));
            Picasso.with(getContext()).load(photo.getUrl()).into(image);
            image.setOnClickListener(v -> {
                // setTargetFragment must have been called first. The target's onActivityResult is
                // called directly, not through the fragment manager.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                        new Intent().putExtra("url", photo.getUrl()));
                dismiss();
            });
        }
    }
}
