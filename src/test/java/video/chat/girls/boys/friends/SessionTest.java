/*
 * Checks the session across a rerun of the application's start and the splash screen's behaviour
 * when login fails. restartProcess calls onCreate on the same Robolectric application to stand for
 * a new process. The login failure is made by pointing "api.url" at a stopped StubServer; a new
 * server is then bound to the same port, so the retry succeeds without changing the property. The
 * @After method points "api.url" back at the shared server after every test.
 */
package video.chat.girls.boys.friends;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;
import unnamed.ProfileDialog;
import unnamed.SessionManager;
import video.chat.girls.boys.friends.screens.MainScreenActivity;
import video.chat.girls.boys.friends.screens.SplashScreenActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SessionTest extends AppTest {

    @After
    public void pointBackAtServer() {
        // Needed after failedLoginSaysSoAndTapTriesAgain, which leaves the property on a port
        // whose server has been stopped.
        System.setProperty("api.url", server.apiUrl());
    }

    /** A new process: MainApplication starts again, as after the app was killed. */
    private static void restartProcess() {
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Test
    public void firstStartCreatesUserAndSecondStartKeepsIt() {
        MainScreenActivity main = launch().get();
        String userId = SessionManager.INSTANCE.getUser().getUserId();
        // The new user must exist in the stub server's users, keyed by the id the app keeps.
        assertTrue(stub().users.containsKey(userId));
        // first_user: the new user is asked for a profile
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("profile") instanceof ProfileDialog);

        restartProcess();
        main = launch().get();
        // Same id after the restart, with no profile dialog, so the saved user was reused rather
        // than created again.
        assertEquals(userId, SessionManager.INSTANCE.getUser().getUserId());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("profile"));
        assertEquals(1, SessionManager.INSTANCE.getSessionData().getMarketEnabled());
    }

    @Test
    public void failedLoginSaysSoAndTapTriesAgain() throws Exception {
        StubServer down = new StubServer(0);
        down.stop();
        System.setProperty("api.url", down.apiUrl());
        restartProcess();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        TextView status = splash.findViewById(R.id.tv_status);
        waitFor("the error", () -> status.getVisibility() == View.VISIBLE);
        assertEquals(splash.getString(R.string.no_network_error), status.getText().toString());

        int port = Integer.parseInt(down.apiUrl().replaceAll(".*:(\\d+)/.*", "$1"));
        StubServer up = new StubServer(port);
        try {
            // Tapping the frame retries the login, which now reaches the server on the reused port
            // and starts MainScreenActivity.
            splash.findViewById(R.id.frame).performClick();
            Intent toMain = nextStarted(splash);
            assertEquals(MainScreenActivity.class.getName(), toMain.getComponent().getClassName());
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            up.stop();
        }
    }
}
