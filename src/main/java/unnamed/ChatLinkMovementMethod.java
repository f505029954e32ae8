/*
 * Handles touches on chat message text so that tapping a URLSpan opens it. Links whose scheme is
 * "myapp" go out as an ACTION_VIEW intent aimed at this app's own launcher activity, and any other
 * link runs the span's own onClick. A press selects the touched link's range as a highlight and a
 * release acts on it, while a touch outside any link clears the selection. getInstance hands out
 * one shared instance, created lazily and without synchronization, which both message holders set
 * on their text views.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Browser;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ChatLinkMovementMethod extends LinkMovementMethod {

    private static ChatLinkMovementMethod instance;

    public static ChatLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new ChatLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget,
                                Spannable buffer, MotionEvent event) {

        int action = event.getAction();

        // Only press and release are inspected; moves, cancels and other actions go straight to
        // LinkMovementMethod.
        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // The touch point is turned into layout coordinates: padding is subtracted and scroll
            // added, so a touch at x=50 with 10 left padding and scrollX 30 looks up layout x=70.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-width query returns the spans covering that character offset; when several
            // overlap, only the first is used.
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    Uri uri = Uri.parse(link[0].getURL());
                    if ("myapp".equals(uri.getScheme())) {
                        Context context = widget.getContext();
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());

                        // Open in-app links with this app's own launcher activity
                        String targetAppPackageName = context.getPackageName();
                        PackageManager pm = context.getPackageManager();
                        Intent launchIntent = pm.getLaunchIntentForPackage(targetAppPackageName);
                        // The launcher intent's class name becomes an explicit component, so the
                        // view intent opens this app's launcher activity instead of letting the
                        // system pick a handler.
                        ComponentName componentName = launchIntent.getComponent();
                        ComponentName component = new ComponentName(context, componentName.getClassName());
                        intent.setComponent(component);

                        context.startActivity(intent);
                        return true;
                    } else {
                        link[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                // Returning true consumes the press or release on a link, so the superclass does
                // not also handle it.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }
}
