package unnamed;

import android.support.v4.app.DialogFragment;

/**
 * Host route for a dialog that finished its work.
 */
public interface DialogDoneRouter {
    void routeToDone(DialogFragment fragment);
}
