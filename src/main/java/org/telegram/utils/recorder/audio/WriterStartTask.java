package org.telegram.utils.recorder.audio;

import java.io.IOException;

/** Encoder thread: opens the writer's Ogg Opus file and copies the packets of the kept samples of its source first. */
public final class WriterStartTask implements Runnable {
    public final AudioWriter writer;

    public WriterStartTask(AudioWriter writer) {
        this.writer = writer;
    }

    @Override
    public void run() {
        try {
            writer.out = new OggOpusWriter(writer.file);
            if (writer.source != null) {
                writer.samplesWritten = writer.out.copy(writer.source, writer.startSamples, writer.endSamples);
            }
        }
        catch (IOException e) {
            writer.fail(e);
        }
    }
}
