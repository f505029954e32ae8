/*
 * Each back press calls onBackOnce and opens a 2000 ms window on the calling thread's looper; a
 * press inside that window calls onDoubleBack first.
 */
package video.chat.girls.boys.friends.double_back;

import android.os.Handler;

public class DoubleBackPresser {
    private boolean backPressedOnce = false;
    private final IDoubleBackListener listener;

    public DoubleBackPresser(IDoubleBackListener listener) {
        this.listener = listener;
    }

    public void onBackPressed() {
        if (backPressedOnce) {
            listener.onDoubleBack();
        }

        backPressedOnce = true;
        listener.onBackOnce();
        new Handler().postDelayed(() -> backPressedOnce = false, 2000);
    }
}
