/*
 * Shows one conversation and forwards user actions to a PrivateChatService that outlives the view.
 * On view creation it finds or makes the service under the tag in its arguments, becomes the view
 * proxy's delegate and lets the presenter replay its state; only a new service loads the history.
 * Polling runs between onResume and onPause, and the service is torn down and dropped from the
 * cache only when the activity is finishing. The presenter reports changes through onEvent route
 * codes and the view methods below.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import java.util.List;

/**
 * A conversation with one partner: messages, input, send, resend after a failure and photo
 * attachments. Its PrivateChatService (with presenter and view proxy) is kept in PresenterCache
 * under the fragment's tag while the screen is recreated.
 */
public class PrivateChatFragment extends Fragment implements PrivateChatView {
    /**
     * Request code for the attachment picker; onActivityResult acts only on this code.
     */
    private static final int PICK_PHOTO = 1;

    private final MessageAdapter adapter = new MessageAdapter();
    private PrivateChatService service;
    private RecyclerView list;
    private EditText input;
    private View send, attach, resend, progress, error;
    /**
     * Set through setPaused; while true, incoming messages scroll the list without a sound.
     */
    private boolean paused;

    /**
     * The partner id goes into the arguments so it survives the fragment's recreation; withTag
     * must be called on an instance built here, since it writes into those arguments.
     */
    public static PrivateChatFragment newInstance(String partnerId) {
        PrivateChatFragment fragment = new PrivateChatFragment();
        Bundle args = new Bundle();
        args.putString("partner_id", partnerId);
        fragment.setArguments(args);
        return fragment;
    }

    public PrivateChatFragment withTag(String tag) {
        // The tag is the PresenterCache key, so the same tag after recreation finds the same
        // service and its messages.
        getArguments().putString("tag", tag);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.private_chat_fragment, container, false);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        list = root.findViewById(R.id.rv_messages);
        input = root.findViewById(R.id.et_message);
        send = root.findViewById(R.id.btn_send);
        attach = root.findViewById(R.id.btn_attach);
        resend = root.findViewById(R.id.btn_resend);
        progress = root.findViewById(R.id.pb_loading);
        error = root.findViewById(R.id.tv_error);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Stacks items from the bottom, so a short conversation sits against the input.
        layoutManager.setStackFromEnd(true);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        // Any message tap opens the partner's profile; the position is not used.
        adapter.setOnItemClickListener(position -> ((ChatRouter) getActivity()).routeToProfile(getArguments().getString("partner_id")));
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // Whitespace-only input sends nothing and leaves the field as it is; e.g. "  hi " is
            // sent as "hi".
            if (text.isEmpty()) return;
            input.setText("");
            service.presenter.sendMessage(new ChatMessage().withText(text));
        });
        attach.setOnClickListener(v -> ((AttachmentRouter) getActivity()).routeToAddAttachment(this, PICK_PHOTO));
        resend.setOnClickListener(v -> {
            // The button hides before the check, so a tap with no failed text still removes it.
            resend.setVisibility(View.GONE);
            String text = service.failedText;
            if (text == null) return;
            // A failed text ending in ".jpg", in any letter case, was a photo URL and goes to
            // sendPhoto; e.g. "a/b.JPG" is resent as a photo, "b.jpeg" as text.
            if (text.matches("^.+\\.(([jJ][pP][gG]))$")) {
                service.sendPhoto(text);
            } else {
                service.presenter.resendMessage(new ChatMessage().withText(text));
            }
        });

        String tag = getArguments().getString("tag");
        service = (PrivateChatService) PresenterCache.INSTANCE.get(tag);
        // A null entry means no service under this tag, either on first show or after a finishing
        // teardown stored null.
        boolean fresh = service == null;
        if (fresh) {
            service = new PrivateChatService(getArguments().getString("partner_id"));
            PresenterCache.INSTANCE.put(tag, service);
        }
        // Router and delegate point at the current activity and fragment; onDestroyView clears
        // them so the cached service holds no destroyed screen.
        service.router = (ChatRouter) getActivity();
        service.view.setDelegate(this);
        // Pushes the presenter's current state to the new view, so a recreated screen shows the
        // messages already loaded without a new history fetch.
        service.presenter.syncView();
        if (fresh) service.loadHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        service.presenter.onResume();
        service.setPolling(true);
    }

    @Override
    public void onPause() {
        // Polling stops before the presenter pauses, the reverse order of onResume.
        service.setPolling(false);
        service.presenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        service.view.setDelegate(null);
        service.router = null;
        // Only when the activity is finishing; on recreation such as a rotation the service stays
        // in the cache for the next view.
        if (getActivity().isFinishing()) {
            service.presenter.destroy();
            service.view.destroy();
            // Storing null makes the next lookup under this tag build a fresh service and load the
            // history again.
            PresenterCache.INSTANCE.put(getArguments().getString("tag"), null);
        }
        super.onDestroyView();
    }

    /** The attachment picker's answer: the chosen own photo's URL. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_PHOTO && resultCode == Activity.RESULT_OK) {
            // The picked photo's URL comes in the "url" extra and is sent as a photo message.
            service.sendPhoto(data.getStringExtra("url"));
        }
    }

    @Override
    public void onData(List<MessageItem> messages) {
        adapter.setItems(messages);
        scrollToEnd();
    }

    @Override
    public void onEvent(RouteData event) {
        switch (event.getRouteCode()) {
            case 1: // list changed
                // Hides the spinner shown by the loading event (7) once the list has changed.
                progress.setVisibility(View.GONE);
                adapter.refreshItems();
                break;
            case 2: // cleared
                adapter.refreshView();
                break;
            case 6: // incoming message
                if (!paused) MediaModule.play(ResourceProvider.INSTANCE.getMessageSound());
                scrollToEnd();
                break;
            case 3: // own message
                scrollToEnd();
                break;
            case 5: // refused
                Toast.makeText(getContext(), event.getData(), Toast.LENGTH_LONG).show();
                break;
            case 7: // loading
                progress.setVisibility(View.VISIBLE);
                break;
            case 8: // send failed
                resend.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void scrollToEnd() {
        // Guards the empty list, where the last position would be -1.
        if (adapter.getItemCount() > 0) list.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        input.setEnabled(enabled);
        send.setEnabled(enabled);
        attach.setEnabled(enabled);
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        // The error replaces the spinner; hideError does not bring the spinner back.
        progress.setVisibility(View.GONE);
        error.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        error.setVisibility(View.GONE);
    }
}
