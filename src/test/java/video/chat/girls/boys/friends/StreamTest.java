package video.chat.girls.boys.friends;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import stubs.StreamCalls;
import stubs.StubState;
import unnamed.SessionManager;
import video.chat.girls.boys.friends.screens.MainScreenActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class StreamTest extends AppTest {

    private static StubState.Photo givePhoto(String userId, int status) {
        StubState.Photo photo = new StubState.Photo();
        synchronized (stub()) {
            photo.id = stub().newId("p");
            photo.url = stub().baseUrl + "files/" + photo.id + ".png";
            photo.status = status;
            stub().photosOf(userId).add(photo);
        }
        return photo;
    }

    /** Launches; the stream button of the main screen. */
    private static View streamButton() {
        MainScreenActivity main = launch().get();
        return main.getSupportFragmentManager().findFragmentByTag("btn_stream").getView();
    }

    private static ViewGroup openPhotos(View button, int count) {
        button.findViewById(R.id.btn_stream).performClick();
        ViewGroup photos = button.findViewById(R.id.ll_stream_photos);
        waitFor("the photos", () -> photos.getChildCount() == count);
        return photos;
    }

    @Test
    public void capturedPhotoStreamsTurnedFrameInOneSessionUntilStopped() {
        View view = streamButton();
        String userId = SessionManager.INSTANCE.getUser().getUserId();
        StubState.Photo first = givePhoto(userId, 1);
        StubState.Photo second = givePhoto(userId, 1);
        ViewGroup photos = openPhotos(view, 2);
        View frame = view.findViewById(R.id.iv_stream_frame);

        photos.getChildAt(0).performClick();
        // level 1: turned 90 on a display turned 90, so CallPresenter shows it at 270
        waitFor("the frame", () -> frame.getVisibility() == View.VISIBLE && frame.getRotation() == 270);
        String session = StreamCalls.sessions.get(userId).id;
        assertEquals(first.id, StreamCalls.sessions.get(userId).photo.id);

        view.findViewById(R.id.btn_stream_level).performClick();
        waitFor("the level 2 frame", () -> frame.getRotation() == 180);

        photos.getChildAt(1).performClick();
        waitFor("the second photo", () -> StreamCalls.sessions.get(userId).photo == second);
        assertEquals(session, StreamCalls.sessions.get(userId).id);

        view.findViewById(R.id.btn_stream_stop).performClick();
        waitFor("the frame to go", () -> frame.getVisibility() == View.GONE);
        assertFalse(StreamCalls.sessions.containsKey(userId));
    }

    @Test
    public void refusedStartShowsItsStatus() {
        View view = streamButton();
        givePhoto(SessionManager.INSTANCE.getUser().getUserId(), 0);
        openPhotos(view, 1).getChildAt(0).performClick();
        TextView status = view.findViewById(R.id.tv_stream_status);
        String noApproved = view.getResources().getStringArray(R.array.stream_status)[4];
        waitFor("the status", () -> status.getVisibility() == View.VISIBLE && noApproved.equals(status.getText().toString()));
    }
}
