/*
 * Implements PrivateChatView by posting each call through BackgroundExecutor.runOnUiThread and
 * forwarding it to a delegate there. The delegate is read when the posted Runnable runs, not when
 * the call is made. A call is dropped if no delegate is set by then, whether through
 * setDelegate(null) or destroy, and dropped calls are not kept for a later delegate.
 */
package unnamed;

import java.util.List;

public class PrivateChatViewProxy implements PrivateChatView {

    /**
     * Set by setDelegate and cleared by destroy; each posted Runnable reads it when it runs.
     */
    private PrivateChatView delegate;

    @Override
    public void hideError() {
        BackgroundExecutor.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) delegate.hideError();
            }
        });
    }

    @Override
    public void showProgress() {
        BackgroundExecutor.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) delegate.showProgress();
            }
        });
    }

    @Override
    public void onData(final List<MessageItem> messages) {
        BackgroundExecutor.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The delegate receives the same list object the caller passed, not a copy.
                if (delegate != null) delegate.onData(messages);
            }
        });
    }

    @Override
    public void showError() {
        BackgroundExecutor.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) delegate.showError();
            }
        });
    }

    @Override
    public void hideProgress() {
        BackgroundExecutor.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) delegate.hideProgress();
            }
        });
    }

    @Override
    public void onEvent(final RouteData event) {
        BackgroundExecutor.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An event posted while no delegate is set is lost here; keeping events for later
                // is left to the caller.
                if (delegate != null) delegate.onEvent(event);
            }
        });
    }

    @Override
    public void setInputEnabled(final boolean enabled) {
        BackgroundExecutor.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) delegate.setInputEnabled(enabled);
            }
        });
    }

    @Override
    public void setPaused(final boolean paused) {
        BackgroundExecutor.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) delegate.setPaused(paused);
            }
        });
    }

    public void setDelegate(PrivateChatView delegate) {
        this.delegate = delegate;
    }

    public void destroy() {
        delegate = null;
    }
}
