/*
 * Shows the same app-info screen with a close button laid over the top-end corner; tapping the
 * button finishes the activity.
 */
package video.chat.girls.boys.friends.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import video.chat.girls.boys.friends.R;

public class AboutActivityWithButton extends AboutActivity {
    /**
     * Hides the parent's launcher so the intent starts this subclass, with the same "id" extra.
     */
    public static void showInfoActivityIntent(Context context, long id) {
        Intent intent = new Intent(context, AboutActivityWithButton.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ImageButton imageButton = new ImageButton(this);

        float scale = getResources().getDisplayMetrics().density;
        // Converts 50 dp to pixels, rounding to nearest: at density 2.0, 50*2.0+0.5 = 100.5, cast
        // to 100 px.
        int pixels = (int) (50 * scale + 0.5f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(pixels, pixels, Gravity.END | Gravity.TOP);
        imageButton.setLayoutParams(params);
        // Added after super.onCreate set the layout, so the button sits above that content.
        getWindow().addContentView(imageButton, params);
        imageButton.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_close, null));
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutActivityWithButton.this.finish();
            }
        });
    }
}
