/*
 * Shows the own profile's name and avatar and routes a tap to the editor, using the presenter and
 * router of BaseProfileDialog. The presenter is attached on every resume and again when any dialog
 * in the same fragment manager detaches while this fragment is resumed, so edits made in a dialog
 * appear without leaving the screen.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * The own profile shown inline on the main screen: avatar and name; a tap opens the profile
 * editor. It binds the session again on resume and when a dialog over it (profile editor, photos)
 * closes.
 */
public class ProfileInfoFragment extends BaseProfileDialog {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The false flag limits the callback to fragments of this manager, not their child
        // fragments.
        getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(FragmentManager fm, Fragment f) {
                // isResumed skips rebinding while the screen is in the background; onResume binds
                // then.
                if (f instanceof DialogFragment && isResumed()) presenter.attach(ProfileInfoFragment.this);
            }
        }, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_info_fragment, container, false);
        view.setOnClickListener(v -> router.routeToEditProfile());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attach(this);
    }

    @Override
    public void showProfile(Object data) {
        // The data must be a ProfileData or the cast throws ClassCastException; the view must
        // exist, since getView is used without a check.
        ProfileData profile = (ProfileData) data;
        ((TextView) getView().findViewById(R.id.tv_name)).setText(profile.getName());
        // Applies CircleTransformation to the avatar and shows the no-photo icon when it cannot
        // load.
        Picasso.with(getContext()).load(profile.getAvatarUrl()).transform(new CircleTransformation())
                .error(ResourceConfig.INSTANCE.getNoPhotoIcon()).into((ImageView) getView().findViewById(R.id.iv_avatar));
    }

    /**
     * The inline view saves nothing, so save results are ignored.
     */
    @Override
    public void onSaveResult(Object result) {
    }

    @Override
    public void onProfileSaved() {
    }
}
