/*
 * Singleton with one single-thread executor, so tasks passed to execute, runInBackground or
 * runAsync all run one at a time in the order submitted. runOnUiThread posts to the main looper.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for the SDK's work, and the main thread for view updates.
 */
public enum BackgroundExecutor {
    INSTANCE;

    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public void init(Context context) {
        // This swaps the default handler for one on the context's main looper, which is the same
        // looper, so posting behaves the same before and after init.
        mainHandler = new Handler(context.getMainLooper());
    }

    public void execute(Runnable task) {
        background.execute(task);
    }

    public void runInBackground(Runnable task) {
        background.execute(task);
    }

    public void runAsync(Runnable task) {
        background.execute(task);
    }

    public void runOnUiThread(Runnable task) {
        mainHandler.post(task);
    }
}
