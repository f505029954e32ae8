/*
 * Lists the signed-in user's photos in a grid, deletes them and uploads a picked image, all
 * through the PhotoModule of the current session user. One shared callback, showPhotos, takes
 * every list the server answers (after a load, a delete or a finished upload) and every error, and
 * moves that work onto the main thread through onView. The grid's adapter reads the photos field
 * on each bind, so replacing that field and notifying the adapter is the whole refresh.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The own photos: a grid with each photo's status (approved or on moderation) and a delete button,
 * and an add button that picks an image (ACTION_GET_CONTENT) and uploads it. Shown as a dialog or
 * inline in a frame.
 */
public class PhotoDialogFragment extends DialogFragment {
    /**
     * Request code matched in onActivityResult; results with any other code are ignored.
     */
    private static final int PICK_IMAGE = 1;

    private List<Photo> photos = new ArrayList<>();
    private BaseAdapter adapter;

    /**
     * Called from network threads, so each branch hops to the main thread before touching the
     * adapter or showing a toast.
     */
    private final Callbacks.ResponseCallback<List<Photo>, Integer> showPhotos = new Callbacks.ResponseCallback<List<Photo>, Integer>() {
        @Override
        public void onSuccess(List<Photo> response) {
            onView(() -> {
                // The whole list is replaced, not merged: a delete answers the photos that remain,
                // so the grid shows exactly the server's latest list.
                photos = response;
                adapter.notifyDataSetChanged();
            });
        }

        @Override
        public void onError(Integer errorCause) {
            // Every error cause, including 0 for a failed local read, gets the same no-network
            // toast.
            onView(() -> Toast.makeText(getContext(), R.string.no_network_error, Toast.LENGTH_SHORT).show());
        }
    };

    /**
     * The host shows the fragment under this tag; the fragment keeps no state under it.
     */
    public PhotoDialogFragment withTag(String tag) {
        return this;
    }

    /**
     * Looked up on each use from the session's current user id, so a grid action goes to that
     * user's module; forUser creates one on first request.
     */
    private static PhotoModule module() {
        return PhotoModule.forUser(SessionManager.INSTANCE.getUser().getUserId());
    }

    /** Runs on the main thread while the view exists. */
    private void onView(final Runnable task) {
        BackgroundExecutor.INSTANCE.runOnUiThread(() -> {
            // Skips the task when the view is gone, so a late answer after the view is destroyed
            // touches no views.
            if (getView() != null) task.run();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_dialog, container, false);
        view.findViewById(R.id.btn_add_photo).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Photo getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View cell, ViewGroup parent) {
                // The GridView recycles cells; only a null cell is inflated, and every field below
                // is set again on each bind.
                if (cell == null) {
                    cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_item, parent, false);
                }
                final Photo photo = getItem(position);
                PhotoResources icons = PhotoResources.INSTANCE;
                // Status 1 shows the approved icon; any other value, 0 included, shows the
                // moderation icon.
                Picasso.with(parent.getContext()).load(photo.getUrl()).placeholder(icons.getReloadIcon())
                        .error(icons.getLoadFailedIcon()).into((ImageView) cell.findViewById(R.id.iv_photo));
                ((ImageView) cell.findViewById(R.id.iv_status)).setImageResource(
                        photo.getStatus() == 1 ? icons.getApprovedIcon() : icons.getModerationIcon());
                ImageView delete = cell.findViewById(R.id.iv_delete);
                delete.setImageResource(icons.getDeleteIcon());
                // Set again on every bind so a recycled cell deletes the photo now at its
                // position, not the one it showed before.
                delete.setOnClickListener(v -> module().delete(photo, showPhotos));
                return cell;
            }
        };
        ((GridView) view.findViewById(R.id.gv_photos)).setAdapter(adapter);
        // Fetches the list each time the view is created; until the answer arrives the grid shows
        // the current photos field, empty on first creation.
        module().loadPhotos(showPhotos);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns for another request code, a cancelled pick, or a result without an image URI.
        if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Resolver and URI are taken on the main thread while the fragment is attached; the read
        // below runs on a background thread.
        final ContentResolver resolver = getContext().getContentResolver();
        final Uri image = data.getData();
        BackgroundExecutor.INSTANCE.execute(() -> {
            try (InputStream in = resolver.openInputStream(image)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies the stream into memory in 8 KB chunks; e.g. a 20000-byte image takes
                // reads of 8192, 8192 and 3616 bytes before read returns -1 and the loop stops.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                module().upload(bytes.toByteArray(), new Callbacks.ResponseCallback<Photo, Integer>() {
                    @Override
                    public void onSuccess(Photo photo) {
                        // Reloads the whole list instead of inserting the answered photo, so the
                        // new photo's status comes from the server.
                        module().loadPhotos(showPhotos);
                    }

                    @Override
                    public void onError(Integer errorCause) {
                        showPhotos.onError(errorCause);
                    }
                });
            } catch (IOException e) {
                // A failed read of the picked image is reported as cause 0 and nothing is
                // uploaded.
                showPhotos.onError(0);
            }
        });
    }
}
