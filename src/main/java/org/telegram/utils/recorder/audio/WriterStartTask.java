package org.telegram.utils.recorder.audio;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/** Encoder thread: opens the writer's file and copies the kept samples of its source first. */
public final class WriterStartTask implements Runnable {
    public final AudioWriter writer;

    public WriterStartTask(AudioWriter writer) {
        this.writer = writer;
    }

    @Override
    public void run() {
        try {
            writer.out = new FileOutputStream(writer.file);
            if (writer.source != null) {
                byte[] data = Files.readAllBytes(writer.source.toPath());
                int from = (int) Math.min(writer.startSamples * 2, data.length);
                int to = (int) Math.min(writer.endSamples * 2, data.length);
                writer.out.write(data, from, to - from);
                writer.samplesWritten = (to - from) / 2;
            }
        }
        catch (IOException e) {
            writer.fail(e);
        }
    }
}
