package unnamed;

/**
 * Moves every call onto the background executor and forwards it to the current target. Calls made
 * with no target are dropped.
 */
public class ChatRecordViewProxy implements ChatRecordView {

    private ChatRecordView target;

    @Override
    public void onSelect(final int index) {
        BackgroundExecutor.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                // The target is read into a local once, so a concurrent setTarget or destroy
                // cannot null it between the check and the call.
                ChatRecordView recordView = target;
                if (recordView != null) recordView.onSelect(index);
            }
        });
    }

    @Override
    public void onRemove(final int index) {
        BackgroundExecutor.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                ChatRecordView recordView = target;
                if (recordView != null) recordView.onRemove(index);
            }
        });
    }

    @Override
    public void onRetry(final int index) {
        BackgroundExecutor.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                ChatRecordView recordView = target;
                if (recordView != null) recordView.onRetry(index);
            }
        });
    }

    @Override
    public void saveRecord(final ChatRecord record,
                           final int languageCodePos, final int countryPos, final int languagePos) {
        // The record is passed by reference, so changes made before the runnable runs are seen by
        // the target.
        BackgroundExecutor.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                ChatRecordView recordView = target;
                if (recordView != null) {
                    recordView.saveRecord(record, languageCodePos, countryPos, languagePos);
                }
            }
        });
    }

    /**
     * Setting null, as register does, drops calls that are already queued.
     */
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
