package video.chat.girls.boys.friends;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import stubs.StubServer;
import stubs.StubState;
import video.chat.girls.boys.friends.screens.MainScreenActivity;
import video.chat.girls.boys.friends.screens.SplashScreenActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stub server runs on 127.0.0.1 and api.url points the app at it
 * before MainApplication starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new StubServer(0);
            System.setProperty("api.url", server.apiUrl());
        }
    }

    protected static StubState stub() {
        return server.state;
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The intent the activity started last, waiting for it; null-checked. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor("an activity start", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts as the launcher does: main screen, splash and login, then the main screen. */
    protected static ActivityController<MainScreenActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // it finishes in onCreate, so, as on a device, it goes no further
        MainScreenActivity first = Robolectric.buildActivity(MainScreenActivity.class, launcher).create().get();
        Intent toSplash = nextStarted(first);
        assertEquals(SplashScreenActivity.class.getName(), toSplash.getComponent().getClassName());
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, toSplash).setup();
        Intent toMain = nextStarted(splash.get());
        assertEquals(MainScreenActivity.class.getName(), toMain.getComponent().getClassName());
        ActivityController<MainScreenActivity> main = Robolectric.buildActivity(MainScreenActivity.class, toMain).setup();
        // the splash finished, so it goes, as on a device
        splash.pause().stop().destroy();
        assertNotNull(main.get().findViewById(R.id.fl_content_list));
        return main;
    }
}
