/*
 * Drives a call screen's frame flow. Each public method starts one interactor request and answers
 * through an anonymous callback that updates the shared photo list and the view. The streamStarted
 * flag links them: capture opens a session only while it is false, loadFrames passes it to the
 * view, and checkPhoto, reset and status 4 from session start clear it. The interactor, view and
 * photo list setters must run before any contract method, and destroy drops all three. Each
 * callback passes an Integer error code to view.showStatus only for the codes its own switch
 * lists, and other codes are ignored.
 */
package unnamed;

import java.util.List;

class CallPresenter implements CallContract {
    private CallView view;

    private CallInteractor interactor;

    private PhotoList<Frame> photoList;

    /**
     * True once initSession has succeeded; while it stays true, capture goes straight to loadFrame
     * without opening a new session.
     */
    private boolean streamStarted;

    void setInteractor(CallInteractor interactor) {
        this.interactor = interactor;
    }

    void setView(CallView view) {
        this.view = view;
    }

    @Override
    public void capture(final Photo photo, final int level) {
        view.showLoading();
        // The first capture, or the first one after the state was cleared, opens a session for the
        // current session user and loads the frame only when that succeeds.
        if (streamStarted) {
            loadFrame(photo, level);
        } else {
            interactor.initSession(SessionManager.INSTANCE.getUser(), new Callbacks.ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    streamStarted = true;
                    loadFrame(photo, level);
                }

                @Override
                public void onError(Object errorCause) {
                    handleStatus((Integer) errorCause);
                }

                private void handleStatus(Integer errorCause) {
                    // Status 4 has no break, so it marks the stream stopped, resets the list to
                    // one default Frame and then falls through to show the status as codes 0 to 3
                    // do; any other code is ignored.
                    switch (errorCause) {
                        case 4:
                            streamStarted = false;
                            photoList.reset(new Frame[]{new Frame()});
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            view.showStatus(errorCause);
                    }
                }
            });
        }
    }

    /**
     * Both capture paths share this method; from a frame load, only codes 0, 2 and 3 reach the
     * view.
     */
    private void loadFrame(final Photo photo, final int level) {
        interactor.loadPhotoFrame(photo, level, new Callbacks.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                onFrame((Frame) response);
            }

            @Override
            public void onError(Object errorCause) {
                handleStatus((Integer) errorCause);
            }

            void onFrame(Frame frame) {
                // The level is forced to 6 before the frame is pushed into the shared list, so the
                // pushed frame always carries that level.
                frame.setLevel(6);
                photoList.push(new Frame[]{frame});
                int angle = frame.getRotation();
                // Example: rotation 90 with display rotation 90 gives 270, and a mirrored frame
                // then adds 180 and wraps, 450 % 360 = 90. For rotation 180 the second test is
                // true, but 360 - 180 leaves it at 180.
                if (angle == frame.getDisplayRotation() || angle == 360 - frame.getRotation()) {
                    angle = 360 - angle;
                }
                if (frame.isMirrored()) {
                    angle += 180;
                    angle %= 360;
                }
                view.onFrameReady(frame.getAspectRatio(), angle);
            }

            private void handleStatus(Integer errorCause) {
                switch (errorCause) {
                    case 0:
                    case 2:
                    case 3:
                        view.showStatus(errorCause);
                }
            }
        });
    }

    void setPhotoList(PhotoList<Frame> photoList) {
        this.photoList = photoList;
    }

    @Override
    public void selectFrame(int levelId) {
        // Loads by level id alone and does not check streamStarted; this callback's handleStatus
        // has no switch, so every error code reaches the view.
        interactor.loadFrame(levelId, new Callbacks.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                onFrame((Frame) response);
            }

            @Override
            public void onError(Object errorCause) {
                handleStatus((Integer) errorCause);
            }

            // Repeats loadFrame's orientation steps. Example: rotation 270 with display rotation 0
            // matches neither test and stays 270, and mirroring makes it 450 % 360 = 90.
            void onFrame(Frame frame) {
                frame.setLevel(6);
                photoList.push(new Frame[]{frame});
                int angle = frame.getRotation();
                if (angle == frame.getDisplayRotation() || angle == 360 - frame.getRotation()) {
                    angle = 360 - angle;
                }
                if (frame.isMirrored()) {
                    angle += 180;
                    angle %= 360;
                }
                view.onFrameReady(frame.getAspectRatio(), angle);
            }

            private void handleStatus(Integer errorCause) {
                view.showStatus(errorCause);
            }
        });
    }

    public void destroy() {
        // The reset has to come before photoList is nulled because it goes through that field; it
        // leaves one Frame(6) in the list.
        photoList.reset(new Frame[]{new Frame(6)});
        interactor = null;
        photoList = null;
        view = null;
    }

    @Override
    public void loadFrames() {
        view.showLoading();
        interactor.loadPhotos(new Callbacks.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                showPhotos((List) response);
            }

            @Override
            public void onError(Object errorCause) {
                handleStatus((Integer) errorCause);
            }

            void showPhotos(List<Photo> photos) {
                // Passes the current streamStarted value to the view along with the photo list.
                view.showPhotos(photos, streamStarted);
            }

            private void handleStatus(Integer errorCause) {
                switch (errorCause) {
                    case 0:
                    case 3:
                        view.showStatus(errorCause);
                }
            }
        });
    }

    @Override
    public void checkPhoto() {
        interactor.checkPhoto(new Callbacks.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // A null response counts as no photo. The same clearing as reset runs, so the next
                // capture opens a new session.
                if (response == null) {
                    streamStarted = false;
                    photoList.reset(new Frame[]{new Frame(6)});
                    view.onPhotoCleared();
                } else {
                    view.onPhotoAvailable();
                }
            }

            @Override
            public void onError(Object errorCause) {
                handleStatus((Integer) errorCause);
            }

            private void handleStatus(Integer errorCause) {
                switch (errorCause) {
                    case 0:
                    case 1:
                    case 3:
                        view.showStatus(errorCause);
                }
            }
        });
    }

    @Override
    public void reset() {
        view.showLoading();
        interactor.resetPhoto(new Callbacks.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // Clearing streamStarted makes the next capture call initSession again before any
                // frame is loaded.
                streamStarted = false;
                photoList.reset(new Frame[]{new Frame(6)});
                view.onPhotoCleared();
            }

            @Override
            public void onError(Object errorCause) {
                handleStatus((Integer) errorCause);
            }

            private void handleStatus(Integer errorCause) {
                switch (errorCause) {
                    case 0:
                    case 1:
                    case 3:
                        view.showStatus(errorCause);
                }
            }
        });
    }

    @Override
    public void notifyEvent(Object event) {
        // A null event returns before any request is made, and a successful send changes nothing.
        if (event == null) return;
        interactor.sendEvent(event, new Callbacks.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onError(Object errorCause) {
                handleStatus((Integer) errorCause);
            }

            private void handleStatus(Integer errorCause) {
                switch (errorCause) {
                    case 0:
                    case 2:
                    case 3:
                        view.showStatus(errorCause);
                }
            }
        });
    }
}
