package unnamed;

import android.content.Context;

/**
 * The application context, for SDK parts that have no context of their own.
 */
public enum ContextHolder {
    INSTANCE;

    private Context context;

    public void setContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }
}
