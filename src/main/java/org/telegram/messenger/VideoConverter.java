package org.telegram.messenger;

/**
 * Runs one video conversion on its own thread.
 */
public final class VideoConverter implements Runnable {

    public VideoConvertRequest request;

    @Override
    public void run() {
        try {
            request.work.run();
        }
        finally {
            request.finished = true;
        }
    }
}
