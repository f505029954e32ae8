/*
 * Implements CallView by passing each display call to the stream button through
 * SessionViewHolder.post. Frames are rendered with FrameProcessor into a FrameCache so the latest
 * one can be shown again later. The holder, cache and processor must all be set before use, and
 * destroy clears all three.
 */
package unnamed;

import java.util.List;

/**
 * CallPresenter's view: renders frames (FrameProcessor), keeps the last one (FrameCache) and
 * updates the stream button through its SessionViewHolder.
 */
public class CallRouter implements CallView {
    private SessionViewHolder holder;
    private FrameCache cache;
    private FrameProcessor processor;

    public void setViewHolder(SessionViewHolder holder) {
        this.holder = holder;
    }

    public void setCache(FrameCache cache) {
        this.cache = cache;
    }

    public void setProcessor(FrameProcessor processor) {
        this.processor = processor;
    }

    public void destroy() {
        holder = null;
        cache = null;
        processor = null;
    }

    @Override
    public void showLoading() {
        holder.post(SessionListener::showLoading);
    }

    @Override
    public void showStatus(final Integer status) {
        holder.post(view -> view.showStatus(status));
    }

    @Override
    public void showPhotos(final List<Photo> photos, final boolean streamStarted) {
        holder.post(view -> view.showPhotos(photos, streamStarted));
    }

    @Override
    public void onFrameReady(float aspectRatio, int angle) {
        // The new render replaces the cached frame; onPhotoAvailable then shows it, reading it
        // back from the cache.
        cache.put(processor.render(aspectRatio, angle));
        onPhotoAvailable();
    }

    @Override
    public void onPhotoAvailable() {
        // The frame is read before posting, so the view gets the frame cached at this moment, even
        // if another put lands before the post runs.
        final Frame frame = cache.get();
        holder.post(view -> view.showFrame(frame));
    }

    @Override
    public void onPhotoCleared() {
        // Clearing the cache too means a later onPhotoAvailable shows no frame rather than the old
        // one.
        cache.put(null);
        holder.post(view -> view.showFrame(null));
    }
}
