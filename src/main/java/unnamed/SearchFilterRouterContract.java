/*
 * Navigation callbacks the host provides; the filter dialog calls them with itself when it
 * finishes or is cancelled.
 */
package unnamed;

import android.support.v4.app.DialogFragment;

public interface SearchFilterRouterContract {
    void routeToDone(DialogFragment dialogFragment);

    void routeToCancel(DialogFragment dialogFragment);
}
