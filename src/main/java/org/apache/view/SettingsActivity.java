/*
 * Shows the sound setting as a switch: it starts from MediaModule's current value and writes every
 * change straight back to MediaModule.
 */
package org.apache.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;

import unnamed.MediaModule;

import video.chat.girls.boys.friends.R;

/**
 * The settings: a sound on/off switch that MediaModule obeys.
 */
public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        CompoundButton sound = findViewById(R.id.sw_sound);
        // The state is set before the listener is attached, so this first setChecked is not echoed
        // back into MediaModule.setSoundEnabled.
        sound.setChecked(MediaModule.isSoundEnabled());
        sound.setOnCheckedChangeListener((button, enabled) -> MediaModule.setSoundEnabled(enabled));
    }
}
