package org.telegram.messenger;

/**
 * One video to convert: the work to do, and whether it ended.
 */
public final class VideoConvertRequest {

    public final Runnable work;
    public volatile boolean finished;

    public VideoConvertRequest(Runnable work) {
        this.work = work;
    }
}
