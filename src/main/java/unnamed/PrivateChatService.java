package unnamed;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

/**
 * One conversation's ChatService: owns its presenter and view proxy, loads the history, polls for
 * newer messages every ChatConfig poll interval while resumed, and sends. Calls the server on
 * BackgroundExecutor and the presenter on the main thread.
 */
class PrivateChatService implements ChatService {
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "chat-poll");
        thread.setDaemon(true);
        return thread;
    });

    final PrivateChatPresenter presenter = new PrivateChatPresenter();
    final PrivateChatViewProxy view = new PrivateChatViewProxy();
    private final String partnerId;
    private final PrivateChatApi api = ChatModule.with(ContextHolder.INSTANCE.getContext()).getApi(PrivateChatApi.class);
    private ScheduledFuture<?> polling;
    private volatile boolean cancelled;
    private boolean loaded;
    private long lastId;
    /** The route for a send refused for level; the screen sets it while shown. */
    ChatRouter router;
    /** The text or photo URL of the last send that failed, for resending. */
    String failedText;

    PrivateChatService(String partnerId) {
        this.partnerId = partnerId;
        presenter.setView(view);
        presenter.setChatService(this);
    }

    void loadHistory() {
        presenter.clear();
        presenter.showLoadingState();
        BackgroundExecutor.INSTANCE.execute(this::fetch);
    }

    synchronized void setPolling(boolean on) {
        if (polling != null) polling.cancel(false);
        polling = null;
        if (on && !cancelled) {
            long interval = ChatConfig.INSTANCE.getPollInterval();
            polling = TIMER.scheduleWithFixedDelay(() -> BackgroundExecutor.INSTANCE.execute(this::fetch),
                    interval, interval, TimeUnit.MILLISECONDS);
        }
    }

    /** Runs on the background thread only, so lastId is never read by two fetches at once. */
    private void fetch() {
        List<ChatMessage> found = null;
        try {
            Response<ChatResponse> response = api.messages(partnerId, lastId).execute();
            if (response.body() != null) found = response.body().messages;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (found == null) {
            view.showError();
            return;
        }
        for (ChatMessage message : found) lastId = Math.max(lastId, message.id);
        final List<ChatMessage> messages = found;
        BackgroundExecutor.INSTANCE.runOnUiThread(() -> {
            if (cancelled) return;
            view.hideError();
            if (!loaded) {
                loaded = true;
                presenter.loadHistory(messages);
            } else {
                for (ChatMessage message : messages) presenter.addMessage(message);
            }
        });
    }

    /** Sends a photo's URL as a photo message (the presenter sends text only). */
    void sendPhoto(String url) {
        send(url, null);
    }

    private void send(final String text, final ChatServiceCallback callback) {
        failedText = null;
        if (callback != null) callback.onStarted();
        BackgroundExecutor.INSTANCE.execute(() -> {
            Integer status = null;
            try {
                Response<ChatResponse> response = api.send(partnerId, text).execute();
                if (response.body() != null && response.body().send != null) status = response.body().send.status;
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Integer sendStatus = status;
            BackgroundExecutor.INSTANCE.runOnUiThread(() -> {
                if (cancelled) return;
                if (callback != null) callback.onFinished();
                if (sendStatus == null) {
                    failedText = text;
                    presenter.showSendFailedState();
                    return;
                }
                presenter.onSendStatus(sendStatus);
                if (sendStatus == 1) {
                    BackgroundExecutor.INSTANCE.execute(this::fetch);
                } else if (sendStatus == 2 && router != null) {
                    router.routeToLevelUp();
                }
            });
        });
    }

    @Override
    public void cancelRequests(String tag) {
        cancelled = true;
        setPolling(false);
    }

    @Override
    public void sendMessage(String text, String tag, ChatServiceCallback callback) {
        send(text, callback);
    }

    @Override
    public void resendMessage(String text, String tag, ChatServiceCallback callback) {
        send(text, callback);
    }
}
