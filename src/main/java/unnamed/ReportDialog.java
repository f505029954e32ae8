package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

/**
 * Reports a user for a reason picked from R.array.report_reasons; the server then blocks that user
 * for the caller. The host must implement AvatarClickListener.
 */
public class ReportDialog extends DialogFragment {
    private AvatarClickListener router;
    private String userId;

    public static ReportDialog withUserId(String userId) {
        ReportDialog dialog = new ReportDialog();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The host shows the dialog under this tag; the dialog keeps no state under it.
     */
    public ReportDialog withTag(String tag) {
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        router = (AvatarClickListener) context;
        userId = getArguments().getString("user_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.report_dialog, container, false);
        RadioGroup reasons = view.findViewById(R.id.rg_reasons);
        String[] texts = getResources().getStringArray(R.array.report_reasons);
        // A reason's button id is its index plus one, as ids must be positive.
        for (int i = 0; i < texts.length; i++) {
            RadioButton button = new RadioButton(getContext());
            button.setId(i + 1);
            button.setText(texts[i]);
            reasons.addView(button);
        }
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> router.routeToCancel(this));
        view.findViewById(R.id.btn_send).setOnClickListener(v -> send(reasons.getCheckedRadioButtonId() - 1));
        return view;
    }

    private void send(int reason) {
        Context context = getContext().getApplicationContext();
        if (reason < 0) {
            Toast.makeText(context, R.string.report_choose_reason, Toast.LENGTH_SHORT).show();
            return;
        }
        ReportModule.run(ReportModule.getInstance().getApi().report(userId, reason), response -> {
            boolean sent = response != null && response.isSuccessful();
            Toast.makeText(context, sent ? R.string.report_sent : R.string.no_network_error, Toast.LENGTH_SHORT).show();
            if (sent && isAdded()) {
                router.routeToCancel(this);
            }
        });
    }
}
