package unnamed;

import android.support.v4.app.Fragment;

/**
 * Host route to pick an attachment; the picker answers the fragment with the request code.
 */
public interface AttachmentRouter {
    void routeToAddAttachment(Fragment fragment, int requestCode);
}
