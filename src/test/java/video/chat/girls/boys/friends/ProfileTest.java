/*
 * Tests the profile editor reached from the main screen's profile_info block: saving an edited
 * name, birth year and gender, a refused save with an empty name, and uploading then deleting a
 * photo. openEditor taps profile_info, pauses the main screen and builds ProfileActivity from the
 * started intent, returning it only once the name field shows the session user's name. Changes are
 * then checked in the stub's stored user, the session user and its saved preferences, and
 * profile_info after the main screen resumes. Fragment lookups wait until the tagged fragment is
 * both present and resumed.
 */
package video.chat.girls.boys.friends;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

import stubs.StubState;
import unnamed.SessionManager;
import unnamed.User;
import video.chat.girls.boys.friends.screens.MainScreenActivity;
import video.chat.girls.boys.friends.screens.ProfileActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    /** Taps profile_info on the main screen and opens the editor it asks for (a phone). */
    private static ProfileActivity openEditor(ActivityController<MainScreenActivity> main) {
        View info = main.get().findViewById(R.id.profile_info);
        // The tap waits for a name in profile_info, so it happens only once that block is filled.
        waitFor("profile_info", () -> ((TextView) info.findViewById(R.id.tv_name)).length() > 0);
        ((ViewGroup) info).getChildAt(0).performClick();
        Intent intent = nextStarted(main.get());
        // The main screen stays paused while the editor runs; tests resume it later to check
        // profile_info.
        main.pause();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        String name = SessionManager.INSTANCE.getUser().getUserName();
        // The wait needs et_name to exist and to hold the session user's name before the editor is
        // handed back.
        waitFor("the profile", () -> profile.findViewById(R.id.et_name) != null
                && name.equals(((EditText) profile.findViewById(R.id.et_name)).getText().toString()));
        return profile;
    }

    private static Fragment fragment(ProfileActivity activity, String tag) {
        // A fragment that is added but not yet resumed keeps the wait going, so the returned
        // fragment is always resumed.
        waitFor(tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).isResumed());
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static boolean shows(View view, String text) {
        // Searches the view tree depth first for a TextView whose whole text equals the given
        // string; substrings do not match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static boolean idleFor(long millis) {
        // Always returns true so it can lead a wait condition and move the clock forward on every
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return true;
    }

    @Test
    public void editedNameYearAndGenderReachServerSessionAndProfileInfo() {
        ActivityController<MainScreenActivity> main = launch();
        ProfileActivity profile = openEditor(main);
        ((EditText) profile.findViewById(R.id.et_name)).setText("Zoe");
        Button birth = profile.findViewById(R.id.btn_birth);
        birth.performClick();
        // backing out of the picker gives the button back
        ((DialogFragment) fragment(profile, "ChooseYear")).getDialog().onBackPressed();
        // The button is checked as enabled only after the picker's fragment is gone.
        waitFor("the picker to close", () -> profile.getSupportFragmentManager().findFragmentByTag("ChooseYear") == null);
        assertTrue(birth.isEnabled());
        birth.performClick();
        DialogFragment picker = (DialogFragment) fragment(profile, "ChooseYear");
        ListView years = ((AlertDialog) picker.getDialog()).getListView();
        String year = (String) years.getAdapter().getItem(2);
        // Clicks the third year at position 2 with id 2, and the button must then show that same
        // year string.
        years.performItemClick(null, 2, 2);
        assertEquals(year, birth.getText().toString());
        assertTrue(birth.isEnabled());
        profile.findViewById(R.id.btn_female).performClick();
        profile.findViewById(R.id.button_go).performClick();
        // A successful save finishes the editor, so isFinishing marks the end of the save.
        waitFor("the save", profile::isFinishing);

        User user = SessionManager.INSTANCE.getUser();
        StubState.User stored = stub().users.get(user.getUserId());
        assertEquals("Zoe", stored.name);
        assertEquals(year, stored.birthday);
        // Choosing female is stored as gender 1, on the server and in the session alike.
        assertEquals(1, stored.gender);
        assertEquals("Zoe", user.getUserName());
        assertEquals(year, user.getBirthday());
        assertEquals(1, user.getGender());
        // The saved preferences hold the session user as JSON text, checked for the new name
        // field.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("session", 0)
                .getString("user", "").contains("\"name\":\"Zoe\""));
        // Resuming the paused main screen must bring the new name into profile_info.
        main.resume();
        TextView shown = main.get().findViewById(R.id.profile_info).findViewById(R.id.tv_name);
        waitFor("the new name in profile_info", () -> "Zoe".equals(shown.getText().toString()));
    }

    @Test
    public void emptyNameShowsNetworkErrorAndChangesNothing() {
        ProfileActivity profile = openEditor(launch());
        String name = SessionManager.INSTANCE.getUser().getUserName();
        ((EditText) profile.findViewById(R.id.et_name)).setText("");
        // The empty name is submitted anyway; the editor must stay open with button_go enabled and
        // show no_network_error, while neither the stub's nor the session's name changes.
        profile.findViewById(R.id.button_go).performClick();
        waitFor("the error", () -> shows(profile.getWindow().getDecorView(), profile.getString(R.string.no_network_error)));
        assertFalse(profile.isFinishing());
        assertTrue(profile.findViewById(R.id.button_go).isEnabled());
        assertEquals(name, stub().users.get(SessionManager.INSTANCE.getUser().getUserId()).name);
        assertEquals(name, SessionManager.INSTANCE.getUser().getUserName());
    }

    @Test
    public void uploadedPhotoBecomesAvatarAndDeleteRemovesIt() throws Exception {
        ActivityController<MainScreenActivity> main = launch();
        String userId = SessionManager.INSTANCE.getUser().getUserId();
        ProfileActivity profile = openEditor(main);
        profile.findViewById(R.id.iv_photo).performClick();
        Fragment photos = fragment(profile, "photo");
        GridView grid = photos.getView().findViewById(R.id.gv_photos);
        photos.getView().findViewById(R.id.btn_add_photo).performClick();
        Intent pick = nextStarted(profile);
        // Adding a photo starts a GET_CONTENT pick, answered below with a content URI.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 40 by 30 PNG is registered as that URI's content, and the pick result returns
        // the URI.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri image = Uri.parse("content://gallery/1");
        shadowOf(profile.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        waitFor("the upload", () -> grid.getAdapter().getCount() == 1);
        StubState.Photo stored = stub().photosOf(userId).get(0);
        // The stored file must hold the PNG bytes unchanged, under the photo id with .jpg, and the
        // photo's URL becomes the session avatar.
        assertArrayEquals(png.toByteArray(), stub().file(stored.id + ".jpg"));
        assertEquals(stored.url, SessionManager.INSTANCE.getUser().getAvatarUrl());

        main.resume();
        ImageView avatar = main.get().findViewById(R.id.profile_info).findViewById(R.id.iv_avatar);
        // the uploaded 40x30 image, cut to a circle; Picasso batches its results for 200 ms of the clock
        waitFor("the avatar in profile_info", () -> idleFor(50) && avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 30);

        // A fresh view for position 0 is built from the adapter outside the grid and its delete
        // icon tapped; the grid and the stub must then both be empty.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_delete).performClick();
        waitFor("the delete", () -> grid.getAdapter().getCount() == 0);
        assertTrue(stub().photosOf(userId).isEmpty());
    }
}
