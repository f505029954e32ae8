/*
 * Tests streaming a user's own photos from the fragment tagged "btn_stream". upload sends a photo
 * through PhotoModule and waits for its callback; waitForApproval waits until every photo the stub
 * holds for the user has status 1. openPhotos opens the photo list and waits for an exact count,
 * so uploads must happen before it. Clicks on photos and on the level and stop buttons are then
 * checked through the frame view's visibility and rotation, the status text taken by index from
 * R.array.stream_status, and the stub's sessions map.
 */
package video.chat.girls.boys.friends;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import unnamed.Callbacks;
import unnamed.Photo;
import unnamed.PhotoModule;
import unnamed.SessionManager;
import video.chat.girls.boys.friends.screens.MainScreenActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class StreamTest extends AppTest {

    /** Uploads a photo as the photo dialog does; the stub keeps it on moderation for a while. */
    private static Photo upload(String userId) {
        // A one-element array, since the anonymous callback may only use effectively final locals.
        Photo[] uploaded = new Photo[1];
        PhotoModule.forUser(userId).upload(new byte[]{1}, new Callbacks.ResponseCallback<Photo, Integer>() {
            @Override
            public void onSuccess(Photo response) {
                uploaded[0] = response;
            }

            @Override
            public void onError(Integer errorCause) {
            }
        });
        waitFor("the upload", () -> uploaded[0] != null);
        return uploaded[0];
    }

    private static void waitForApproval(String userId) {
        waitFor("the moderation", () -> {
            // The stub is locked while its photo list is read, since the server side changes it as
            // moderation ends.
            synchronized (stub()) {
                // allMatch is true on an empty list, so a user with no photos counts as approved
                // at once.
                return stub().photosOf(userId).stream().allMatch(photo -> photo.status == 1);
            }
        });
    }

    /** Launches; the stream button of the main screen. */
    private static View streamButton() {
        MainScreenActivity main = launch().get();
        // The stream button, photo list, frame and status views are all looked up inside this
        // fragment view.
        return main.getSupportFragmentManager().findFragmentByTag("btn_stream").getView();
    }

    private static ViewGroup openPhotos(View button, int count) {
        button.findViewById(R.id.btn_stream).performClick();
        ViewGroup photos = button.findViewById(R.id.ll_stream_photos);
        // Waits for the exact count, so a list holding more entries than expected keeps waiting.
        waitFor("the photos", () -> photos.getChildCount() == count);
        return photos;
    }

    @Test
    public void capturedPhotoStreamsTurnedFrameInOneSessionUntilStopped() {
        View view = streamButton();
        String userId = SessionManager.INSTANCE.getUser().getUserId();
        String first = upload(userId).getId();
        String second = upload(userId).getId();
        ViewGroup photos = openPhotos(view, 2);
        View frame = view.findViewById(R.id.iv_stream_frame);
        // Approval comes before the first click, unlike the moderation test, so streaming is not
        // refused.
        waitForApproval(userId);

        photos.getChildAt(0).performClick();
        // level 1: turned 90 on a display turned 90, so CallPresenter shows it at 270
        waitFor("the frame", () -> frame.getVisibility() == View.VISIBLE && frame.getRotation() == 270);
        // The session id is kept to show that switching photos later keeps the same session.
        String session = stub().sessions.get(userId).id;
        assertEquals(first, stub().sessions.get(userId).photo.id);

        view.findViewById(R.id.btn_stream_level).performClick();
        // Level 2 turns the shown frame to 180.
        waitFor("the level 2 frame", () -> frame.getRotation() == 180);

        photos.getChildAt(1).performClick();
        waitFor("the second photo", () -> second.equals(stub().sessions.get(userId).photo.id));
        assertEquals(session, stub().sessions.get(userId).id);

        // Stop hides the frame and removes the user's session from the stub.
        view.findViewById(R.id.btn_stream_stop).performClick();
        waitFor("the frame to go", () -> frame.getVisibility() == View.GONE);
        assertFalse(stub().sessions.containsKey(userId));
    }

    @Test
    public void photoOnModerationIsRefusedAndAFrameClearsTheStatus() {
        View view = streamButton();
        String userId = SessionManager.INSTANCE.getUser().getUserId();
        // Status 0 right after upload: the photo is still on moderation.
        assertEquals(0, upload(userId).getStatus());
        View photo = openPhotos(view, 1).getChildAt(0);
        photo.performClick();
        TextView status = view.findViewById(R.id.tv_stream_status);
        String[] texts = view.getResources().getStringArray(R.array.stream_status);
        // Index 4 of the status texts is shown while the only photo is unapproved.
        waitFor("no approved photo", () -> status.getVisibility() == View.VISIBLE && texts[4].equals(status.getText().toString()));

        waitForApproval(userId);
        photo.performClick();
        View frame = view.findViewById(R.id.iv_stream_frame);
        // After approval a frame appears and the status text is hidden.
        waitFor("the frame", () -> frame.getVisibility() == View.VISIBLE && status.getVisibility() == View.GONE);

        upload(userId);
        // btn_stream is pressed here and again inside openPhotos, which must then list both
        // photos, the new one still on moderation.
        view.findViewById(R.id.btn_stream).performClick();
        openPhotos(view, 2).getChildAt(1).performClick();
        // Picking the unapproved photo during a stream shows status text 2, and the next frame,
        // from a level change, hides it again.
        waitFor("can't be streamed", () -> status.getVisibility() == View.VISIBLE && texts[2].equals(status.getText().toString()));
        view.findViewById(R.id.btn_stream_level).performClick();
        waitFor("the next frame", () -> frame.getRotation() == 180);
        assertEquals(View.GONE, status.getVisibility());
    }
}
