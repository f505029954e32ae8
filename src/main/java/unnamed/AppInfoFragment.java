/*
 * Shows one advert, chosen by the id that newInstance stores in the arguments. Once the view
 * exists, onViewCreated asks PromoModule for that advert. On success it fills in the title, text
 * and picture and reveals a download button that opens the app's market page; on error it shows a
 * failure line. Both callbacks check getView first, because the answer can arrive after the view
 * is gone.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * The about screen of an advert: the server's Advert title, text and picture, and a download
 * button that opens the app in the market.
 */
public class AppInfoFragment extends Fragment {

    public static AppInfoFragment newInstance(long id) {
        AppInfoFragment fragment = new AppInfoFragment();
        Bundle arguments = new Bundle();
        // onViewCreated reads the id back under key "id", so the fragment needs arguments set this
        // way before its view is created.
        arguments.putLong("id", id);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The tag is the one the caller adds the fragment under; nothing is kept here.
     */
    public AppInfoFragment withTag(String tag) {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_info_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView title = view.findViewById(R.id.tv_title);
        TextView text = view.findViewById(R.id.tv_text);
        Button download = view.findViewById(R.id.btn_download);
        // The download icon goes on the start (left) edge; the zeros leave the other three sides
        // without a drawable.
        download.setCompoundDrawablesWithIntrinsicBounds(PromoConfig.INSTANCE.getDownloadIcon(), 0, 0, 0);
        PromoModule.getInstance().loadAdvert(getArguments().getLong("id"), new Callbacks.ResponseCallback<AdvertItem, Integer>() {
            @Override
            public void onSuccess(AdvertItem advert) {
                // With no view, the fields captured from the old view would be stale, so the
                // answer is dropped.
                if (getView() == null) {
                    return;
                }
                title.setText(advert.title);
                text.setText(advert.text);
                Picasso.with(getContext()).load(advert.imageUrl)
                        .placeholder(PromoConfig.INSTANCE.getNoPictureIcon())
                        .into((ImageView) view.findViewById(R.id.iv_picture));
                // The package name is captured from this advert, so the button opens the market
                // for exactly the advert that was loaded.
                download.setOnClickListener(v -> startActivity(PromoModule.marketIntent(advert.packageName)));
                // The button is made visible only on success; on error it keeps whatever
                // visibility the layout gives it.
                download.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Integer errorCause) {
                if (getView() != null) {
                    text.setText(R.string.promo_load_failed);
                }
            }
        });
    }
}
