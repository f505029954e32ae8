/*
 * Builds the advert view from the current SessionManager session data each time the view is
 * created, and loads the picture with Picasso using the no-picture icon as its placeholder. create
 * and newInstance are the same factory, and setListener and setOnAdvertClickListener are the same
 * setter.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Shows the session's own advert (picture, title; aboutId is its id) with a close button; a tap
 * on the advert hands it to the listener and closes. Without an advert it closes at once.
 */
public class InterstitialDialogFragment extends DialogFragment {

    public interface Listener {
        void showYourAdvert(AdvertItem item);
    }

    /**
     * This field is not saved with the fragment state. After the framework re-creates the fragment
     * it is null until set again, and a tap on the advert then only dismisses the dialog.
     */
    private Listener listener;

    public static InterstitialDialogFragment create(boolean cancelable) {
        InterstitialDialogFragment fragment = new InterstitialDialogFragment();
        // Decides whether back or a touch outside the dialog closes it.
        fragment.setCancelable(cancelable);
        return fragment;
    }

    public static InterstitialDialogFragment newInstance(boolean cancelable) {
        return create(cancelable);
    }

    public InterstitialDialogFragment setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public InterstitialDialogFragment setOnAdvertClickListener(Listener listener) {
        return setListener(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the no-title style, with 0 keeping the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SessionManager.SessionData session = SessionManager.INSTANCE.getSessionData();
        View view = inflater.inflate(R.layout.interstitial_dialog, container, false);
        Picasso.with(getContext()).load(session.getAdvertImageUrl())
                .placeholder(PromoConfig.INSTANCE.getNoPictureIcon())
                .into((ImageView) view.findViewById(R.id.iv_advert));
        ((TextView) view.findViewById(R.id.tv_title)).setText(session.getAdvertTitle());
        view.findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.ll_advert).setOnClickListener(v -> {
            if (listener != null) {
                // aboutId must be a decimal long here, because Long.parseLong throws
                // NumberFormatException for any other text.
                listener.showYourAdvert(new AdvertItem(Long.parseLong(session.getAboutId())));
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        String aboutId = SessionManager.INSTANCE.getSessionData().getAboutId();
        // Only a null id or the text "0" counts as no advert; any other id leaves the dialog up.
        if (aboutId == null || aboutId.equals("0")) {
            dismiss();
        }
    }
}
