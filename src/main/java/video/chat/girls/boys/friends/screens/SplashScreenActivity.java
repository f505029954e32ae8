/*
 * Logs in as soon as it is created, with the progress spinner showing. A success opens the main
 * screen with this screen's extras, plus first_user true for a new user, and finishes the splash.
 * A failure hides the spinner and shows the network error, after which a tap on the frame logs in
 * again.
 */
package video.chat.girls.boys.friends.screens;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import unnamed.SessionManager;
import unnamed.SplashConfig;

import video.chat.girls.boys.friends.R;

/**
 * Logs in, then returns to the main screen with this screen's extras, adding first_user for a new
 * user. When the login fails it says so, and a tap tries again.
 */
public class SplashScreenActivity extends AppCompatActivity implements SessionManager.LoginListener {

    private View progress;
    private TextView status;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen_activity);
        View frame = findViewById(R.id.frame);
        frame.setBackgroundResource(SplashConfig.INSTANCE.getBackground());
        progress = findViewById(R.id.pb_loading);
        status = findViewById(R.id.tv_status);
        frame.setOnClickListener(v -> {
            // Taps count only while the error is visible, so a tap during a login in progress
            // starts no second one.
            if (status.getVisibility() == View.VISIBLE) {
                login();
            }
        });
        login();
    }

    private void login() {
        status.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        SessionManager.INSTANCE.login(this);
    }

    @Override
    public void onLoggedIn(boolean newUser) {
        // Both results go through runOnUiThread, so the listener can be called from any thread.
        runOnUiThread(() -> {
            Intent intent = new Intent(this, MainScreenActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            if (newUser) {
                intent.putExtra("first_user", true);
            }
            startActivity(intent);
            finish();
        });
    }

    @Override
    public void onLoginFailed() {
        runOnUiThread(() -> {
            progress.setVisibility(View.GONE);
            status.setText(R.string.no_network_error);
            status.setVisibility(View.VISIBLE);
        });
    }
}
