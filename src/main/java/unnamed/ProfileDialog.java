/*
 * Profile editor dialog built on BaseProfileDialog. onCreateView inflates the layout, sets icons
 * and labels, and wires the close, save, birth-year, photo and gender controls. The presenter
 * later calls showProfile, which fills the name, year, gender and avatar from ProfileData. Tapping
 * save reads the form in submitProfile and hands the name, year and gender to the updater that the
 * presenter set. Success routes to done through the router, while a network error re-enables the
 * save button. The birth year comes back from a picker dialog through onActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.squareup.picasso.Picasso;

/**
 * Profile editor dialog. Layout and icons come from R and ResourceConfig, and texts from
 * UiText.
 */
public class ProfileDialog extends BaseProfileDialog {
    TextView nameLabel;
    TextView birthLabel;
    TextView genderLabel;
    EditText nameInput;
    Button birthButton;
    ToggleButton maleToggle;
    ToggleButton femaleToggle;
    ImageView photoView;

    int avatarState = 0;
    ImageView closeButton;

    public ProfileDialog() {
    }

    private void submitProfile() {
        // Gender code is 2 for male, 1 for female and 0 when neither toggle is checked;
        // bindProfile reads the same codes.
        int gender = this.maleToggle.isChecked()?2:(this.femaleToggle.isChecked()?1:0);
        Integer birthYear = null;

        // Until a year is picked, the button shows a label such as YEAR_OF_BIRTH or UNKNOWN.
        // Parsing then fails, birthYear stays null, and no birthday is sent.
        try {
            birthYear = Integer.parseInt(this.birthButton.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The name is sent as typed. An empty name reaches the service, which reports error code
        // 2, and that ends in showNetworkError re-enabling save.
        this.updater.update(this.nameInput.getText().toString(), birthYear, gender);
    }

    private void showYearPicker() {
        DialogFragment yearPicker = this.createYearDialog();
        // The target fragment and request code let the picker deliver its result to this dialog's
        // onActivityResult.
        yearPicker.setTargetFragment(this, this.getRequestCode());
        yearPicker.show(this.getFragmentManager(), "ChooseYear");
    }

    private void bindGenderToggles() {
        // Each toggle forces itself on and the other off, so tapping the checked one keeps it
        // checked instead of clearing both.
        this.maleToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileDialog.this.maleToggle.setChecked(true);
                ProfileDialog.this.femaleToggle.setChecked(false);
            }
        });
        this.femaleToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileDialog.this.femaleToggle.setChecked(true);
                ProfileDialog.this.maleToggle.setChecked(false);
            }
        });
    }

    public void bindProfile(ProfileData profileData) {
        this.nameInput.setText(profileData.getName());
        // A null, empty or "0" birthday shows the UNKNOWN text, which submitProfile then cannot
        // parse, so no year is sent.
        this.birthButton.setText(profileData.getBirthday() != null && !profileData.getBirthday().isEmpty() && !profileData.getBirthday().equals("0")?profileData.getBirthday():UiText.UNKNOWN.getValue());
        // Codes other than 1 and 2 leave both toggles as they were.
        switch(profileData.getGender()) {
            case 1:
                this.femaleToggle.setChecked(true);
                this.maleToggle.setChecked(false);
                break;
            case 2:
                this.maleToggle.setChecked(true);
                this.femaleToggle.setChecked(false);
        }

        // For an unknown gender the pair listeners are set again. onCreateView already set the
        // same behaviour.
        if(profileData.getGender() == 0) {
            this.bindGenderToggles();
        }

        VectorDrawableCompat placeholder = VectorDrawableCompat.create(this.getResources(), ResourceConfig.INSTANCE.getNoPhotoIcon(), null);
        // Picasso loads the avatar cropped by CircleTransformation and shows the no-photo
        // placeholder if loading fails.
        Picasso.with(this.getContext())
                .load(profileData.getAvatarUrl())
                .transform(new CircleTransformation())
                .error(placeholder)
                .into(this.photoView);
    }

    @Override
    public void onSaveResult(Object result) {
        // The cast throws ClassCastException for a result that is not an Integer.
        this.handleSaveResult((Integer)result);
    }

    @Override
    public void showProfile(Object data) {
        this.bindProfile((ProfileData)data);
    }

    @Override
    public void onProfileSaved() {
        // Reached through ProfileBinder.onSaved for any response delivered as success, including
        // one whose save result was not 1.
        this.router.routeToDone(this);
    }

    /**
     * Empty, so save results passed through onSaveResult have no effect.
     */
    public void handleSaveResult(Integer result) {
    }

    @Override
    public void showNetworkError() {
        super.showNetworkError();
        // The save failed, so the save button, disabled by its tap, takes a new try.
        this.getView().findViewById(R.id.button_go).setEnabled(true);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The year arrives as the string extra "year". The birth
        // button, disabled while the picker was open, is enabled again, also when it was canceled.
        if(requestCode == this.getRequestCode()) {
            this.birthButton.setEnabled(true);
            if(resultCode == Activity.RESULT_OK) {
                this.birthButton.setText(data.getStringExtra("year"));
            }
        }

    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_full_screen_avatar_left_dialog, container, false);
        VectorDrawableCompat closeDrawable = VectorDrawableCompat.create(this.getResources(), ResourceConfig.INSTANCE.getCloseButtonIcon(), null);
        this.closeButton = view.findViewById(R.id.b_close);
        this.closeButton.setImageDrawable(closeDrawable);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before routing, so a second tap cannot route again.
                ProfileDialog.this.closeButton.setEnabled(false);
                ProfileDialog.this.router.routeToDone(ProfileDialog.this);
            }
        });
        VectorDrawableCompat doneDrawable = VectorDrawableCompat.create(this.getResources(), ResourceConfig.INSTANCE.getAcceptButtonIcon(), null);
        final FloatingActionButton goButton = view.findViewById(R.id.button_go);
        goButton.setImageDrawable(doneDrawable);
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save stays disabled until showNetworkError enables it after a failure.
                goButton.setEnabled(false);
                ProfileDialog.this.submitProfile();
            }
        });
        this.maleToggle = view.findViewById(R.id.btn_male);
        this.maleToggle.setText(UiText.MALE.getValue());
        this.maleToggle.setTextOff(UiText.MALE.getValue());
        this.maleToggle.setTextOn(UiText.MALE.getValue());
        this.femaleToggle = view.findViewById(R.id.btn_female);
        this.femaleToggle.setText(UiText.FEMALE.getValue());
        this.femaleToggle.setTextOff(UiText.FEMALE.getValue());
        this.femaleToggle.setTextOn(UiText.FEMALE.getValue());
        this.nameLabel = view.findViewById(R.id.tv_name_label);
        this.nameLabel.setText(UiText.NAME.getValue());
        this.nameInput = view.findViewById(R.id.et_name);
        // The name field starts with the PROFILE text, and bindProfile replaces it with the stored
        // name.
        this.nameInput.setText(UiText.PROFILE.getValue());
        this.genderLabel = view.findViewById(R.id.tv_gender_label);
        this.genderLabel.setText(UiText.YOU.getValue());
        VectorDrawableCompat placeholderDrawable = VectorDrawableCompat.create(this.getResources(), ResourceConfig.INSTANCE.getNoPhotoIcon(), null);
        this.photoView = view.findViewById(R.id.iv_photo);
        this.photoView.setImageDrawable(placeholderDrawable);
        this.birthLabel = view.findViewById(R.id.tv_birth_label);
        this.birthLabel.setText(UiText.YEAR_OF_BIRTH.getValue());
        this.birthButton = view.findViewById(R.id.btn_birth);
        this.birthButton.setText(UiText.YEAR_OF_BIRTH.getValue());
        this.birthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays disabled until onActivityResult enables it again.
                ProfileDialog.this.birthButton.setEnabled(false);
                ProfileDialog.this.showYearPicker();
            }
        });
        this.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled for 300 ms, so taps in that window do not call avatarClick again.
                ProfileDialog.this.photoView.setEnabled(false);
                ProfileDialog.this.photoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ProfileDialog.this.photoView.setEnabled(true);
                    }
                }, 300L);
                ProfileDialog.this.router.avatarClick();
            }
        });
        // Wired here too, so the toggles act as a pair even before any profile data arrives.
        this.bindGenderToggles();
        return view;
    }
}
