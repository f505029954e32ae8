package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import video.chat.girls.boys.friends.BuildConfig;

/**
 * Stand-in for the ad service's banner: a line naming the banner's ad unit.
 */
public class BannerFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView banner = new TextView(getContext());
        banner.setText(getString(R.string.banner_stand_in, BuildConfig.BANNER));
        return banner;
    }
}
