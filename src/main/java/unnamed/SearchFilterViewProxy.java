/*
 * Sits between the presenter and the dialog. Each event is cast to its concrete type and then
 * handed to the listener inside a task run through the executor's UI-thread method. A bad type
 * throws at the cast, before anything is posted.
 */
package unnamed;

/**
 * Forwards events to the listener on the main thread instead of calling it directly.
 */
public class SearchFilterViewProxy implements SearchFilterViewContract {

    private SearchFilterViewContract listener;

    @SuppressWarnings("unused")
    public void setListener(SearchFilterViewContract listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unused")
    public void destroy() {
        listener = null;
    }

    @Override
    public void onRouteData(Object data) {
        dispatchRouteData((SearchFilterRouteData) data);
    }

    public void dispatchRouteData(final SearchFilterRouteData data) {
        BackgroundExecutor.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the task runs, not when it is posted, so events still
                // queued when destroy clears the listener are dropped.
                if (listener != null) {
                    listener.onRouteData(data);
                }
            }
        });
    }

    @Override
    public void onModelData(Object data) {
        dispatchFilterModel((SearchFilterModel) data);
    }

    public void dispatchFilterModel(final SearchFilterModel data) {
        BackgroundExecutor.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onModelData(data);
                }
            }
        });
    }
}
