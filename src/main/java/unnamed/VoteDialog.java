package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Asks the user to rate the app: rate opens the app in the market and keeps the vote in
 * VoteSettings; later just closes. Either way, and at once when the user has voted before, the
 * host (a VoteClosedListener) hears voteClosed().
 */
public class VoteDialog extends DialogFragment {

    /**
     * The tag is the one the caller shows the dialog under; nothing is kept here.
     */
    public VoteDialog withTag(String tag) {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SessionTracker.voteSettings().checkVoted()) {
            setShowsDialog(false);
            // not inside the transaction that adds this fragment
            BackgroundExecutor.INSTANCE.runOnUiThread(() -> {
                dismiss();
                close();
            });
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.vote_text)
                .setPositiveButton(R.string.vote_rate, (dialog, which) -> {
                    VoteSettings settings = SessionTracker.voteSettings();
                    settings.setVoted(true);
                    SessionTracker.save(settings);
                    startActivity(PromoModule.marketIntent(getActivity().getPackageName()));
                    close();
                })
                .setNegativeButton(R.string.vote_later, (dialog, which) -> close())
                .create();
    }

    private void close() {
        ((VoteClosedListener) getActivity()).voteClosed();
    }
}
