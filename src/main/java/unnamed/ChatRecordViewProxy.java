/*
 * Forwards each ChatRecordView call to a replaceable target on the background executor, so
 * presenter work runs off the caller's thread. Each call copies its arguments into a Runnable, and
 * the target is read only when that Runnable runs. If the target is null by then, through
 * setTarget(null) or destroy, the call is dropped; it is not kept for a later target.
 */
package unnamed;

public class ChatRecordViewProxy implements ChatRecordView {

    /**
     * Read at run time, not at call time, so a target set after a call was queued but before it
     * runs still receives that call.
     */
    private ChatRecordView target;

    @Override
    public void selectGender(final int index) {
        BackgroundExecutor.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Copied into a local so the null check and the call use the same reference, even
                // if destroy clears the field in between.
                ChatRecordView recordView = target;
                if (recordView != null) recordView.selectGender(index);
            }
        });
    }

    @Override
    public void selectLanguage(final int index) {
        BackgroundExecutor.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                ChatRecordView recordView = target;
                if (recordView != null) recordView.selectLanguage(index);
            }
        });
    }

    @Override
    public void selectCountry(final int index) {
        BackgroundExecutor.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                ChatRecordView recordView = target;
                if (recordView != null) recordView.selectCountry(index);
            }
        });
    }

    @Override
    public void saveRecord(final ChatRecord record,
                           final int languagePos, final int countryPos, final int cityPos) {
        BackgroundExecutor.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                ChatRecordView recordView = target;
                if (recordView != null) {
                    recordView.saveRecord(record, languagePos, countryPos, cityPos);
                }
            }
        });
    }

    public void setTarget(ChatRecordView recordView) {
        this.target = recordView;
    }

    @Override
    public void clear() {
        BackgroundExecutor.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                ChatRecordView recordView = target;
                if (recordView != null) recordView.clear();
            }
        });
    }

    public void destroy() {
        target = null;
    }
}
