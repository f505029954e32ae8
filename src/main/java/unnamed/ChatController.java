/*
 * Keeps a call screen's object graph alive across view changes. attach binds the view through a
 * holder and a listener on the calling thread. It then builds or reuses the interactor, router,
 * cache, photo holder and presenter on BackgroundExecutor and starts the interactor. persist
 * unbinds the view and stores the controller in PresenterCache under a name, so restore can return
 * it with its objects intact. A detach after persist does nothing, while a detach on an attached
 * controller destroys everything.
 */
package unnamed;

public class ChatController implements Presenter<SessionListener> {
    private CallPresenter presenter;
    private CallInteractorImpl interactor;
    private CallRouter router;
    private FrameCache cache;
    private CallEventListener listener;
    private SessionViewHolder holder;
    private PhotoHolder<Frame> photoHolder;
    /**
     * Set by attach and cleared by persist; detach tears down only while it is true.
     */
    private boolean attached;

    /**
     * Returns the controller cached under name, or a new empty one when none is stored; the cast
     * expects a ChatController under that name.
     */
    public static ChatController restore(String name) {
        ChatController controller = (ChatController) PresenterCache.INSTANCE.get(name);
        return controller == null ? new ChatController() : controller;
    }

    public void attach(SessionListener view) {
        attached = true;
        if (holder == null) {
            holder = new SessionViewHolder();
        }
        holder.setView(view);
        if (listener == null) {
            listener = new CallEventListener();
        }
        // The listener reaches the view before the presenter exists; its presenter is linked later
        // on the background thread.
        view.setListener(listener);
        BackgroundExecutor.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                // Each field is built only when it is null, so a restored controller reuses its
                // graph and only rebinds the holder.
                if (interactor == null) {
                    interactor = new CallInteractorImpl();
                }
                interactor.setViewHolder(holder);
                if (cache == null) {
                    cache = new FrameCache();
                }
                if (router == null) {
                    router = new CallRouter();
                    router.setCache(cache);
                    router.setProcessor(new FrameProcessor());
                }
                router.setViewHolder(holder);
                if (photoHolder == null) {
                    photoHolder = new PhotoHolder<>();
                    photoHolder.setSource(FrameStore.INSTANCE.getSource());
                }
                // The presenter is wired only once, with the router as its view and the photo
                // holder as its list; on reuse those same objects stay attached.
                if (presenter == null) {
                    presenter = new CallPresenter();
                    presenter.setInteractor(interactor);
                    presenter.setView(router);
                    presenter.setPhotoList(photoHolder);
                }
                if (listener != null) {
                    listener.setPresenter(presenter);
                }
                // start runs on every attach, including one after restore.
                interactor.start();
            }
        });
    }

    public void detach() {
        // A controller persisted for its next view is kept; an attached one is torn down.
        if (!attached) {
            return;
        }
        if (holder != null) {
            holder.destroy();
            holder = null;
        }
        if (listener != null) {
            listener.destroy();
            listener = null;
        }
        // The presenter is destroyed before the photo holder because presenter.destroy resets its
        // list through that holder.
        BackgroundExecutor.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                if (presenter != null) {
                    presenter.destroy();
                    presenter = null;
                }
                if(interactor != null) {
                    interactor.destroy();
                    interactor = null;
                }
                if(router != null) {
                    router.destroy();
                    router = null;
                }
                if(cache != null) {
                    cache.destroy();
                    cache = null;
                }
                if(photoHolder != null) {
                    photoHolder.destroy();
                    photoHolder = null;
                }
            }
        });
    }

    public void persist(String name) {
        // Clearing attached first turns a following detach into a no-op, so the cached graph
        // survives.
        attached = false;
        if (holder != null) {
            holder.setView(null);
        }
        if (listener != null) {
            listener.setPresenter(null);
        }
        PresenterCache.INSTANCE.put(name, this);
    }
}
