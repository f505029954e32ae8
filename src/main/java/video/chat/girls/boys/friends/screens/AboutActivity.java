/*
 * Full-screen, title-less screen that shows one app-info fragment for the id passed in its launch
 * intent. The fragment is added once on a fresh start and left to the fragment manager to restore
 * after recreation.
 */
package video.chat.girls.boys.friends.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import unnamed.AppInfoFragment;

import video.chat.girls.boys.friends.R;

public class AboutActivity extends AppCompatActivity {

    /**
     * Puts the id under the "id" extra that onResumeFragments reads back.
     */
    public static void showInfoActivityIntent(Context context, long id) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Set only when there is no saved state, so the fragment is added once and not stacked over
     * the one restored after rotation.
     */
    private boolean startFragments = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.app_info_activity);
        if (savedInstanceState == null)
            startFragments = true;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (startFragments) {
            startFragments = false;
            // A missing extra gives id 0; the same id builds the tag "appInfo" plus id, e.g.
            // "appInfo42".
            long id = getIntent().getLongExtra("id", 0);
            AppInfoFragment appInfoFragment =
                    AppInfoFragment.newInstance(id)
                            .withTag("appInfo" + id);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame, appInfoFragment, "appInfo" + id)
                    .commit();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Launch failures are printed and dropped so they do not crash this screen.
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
