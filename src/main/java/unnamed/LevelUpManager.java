package unnamed;

import android.app.Activity;
import android.app.Application;
import android.support.design.widget.Snackbar;

import video.chat.girls.boys.friends.screens.ThreadsActivity;

/**
 * Shows level-up messages as a snackbar on the activity in front; a tap on it opens the market.
 * Knows the front activity through the lifecycle callbacks ChatComponent registers.
 */
public enum LevelUpManager {
    INSTANCE;

    private Activity front;

    public void show(LevelUpMessage message) {
        final Activity activity = front;
        if (activity == null) return;
        final Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message.getText(), Snackbar.LENGTH_LONG);
        snackbar.getView().setOnClickListener(v -> {
            snackbar.dismiss();
            ThreadsActivity.showMarketActivity(activity);
        });
        snackbar.show();
    }

    /**
     * Follows the activity in front; ChatComponent registers it.
     */
    final Application.ActivityLifecycleCallbacks frontTracker = new ActivityCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            front = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (front == activity) front = null;
        }
    };
}
