/*
 * Moves each update onto the background executor and forwards it to the delegate as read when the
 * task runs. If no delegate is set at that point, the update is dropped. volatile makes a delegate
 * set on another thread visible.
 */
package unnamed;

public class ThreadedProfileUpdater implements ProfileUpdater {
    private volatile ProfileUpdater delegate;

    public ThreadedProfileUpdater() {
    }

    public void setDelegate(ProfileUpdater delegate) {
        this.delegate = delegate;
    }

    @Override
    public void update(final String name, final Integer birthday, final Integer gender) {
        BackgroundExecutor.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                ProfileUpdater updater = ThreadedProfileUpdater.this.delegate;
                if(updater != null) {
                    updater.update(name, birthday, gender);
                }

            }
        });
    }
}
