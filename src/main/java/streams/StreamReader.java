package streams;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Relays streams as frames (type, stream id, length, bytes) over one output, and keeps the
 * messages it receives.
 */
public final class StreamReader {
    public final Object lock = new Object();
    public final HashMap<Integer, StreamEntry> streams = new HashMap<>();
    public final ArrayList<byte[]> messages = new ArrayList<>();
    public boolean closed;
    public boolean flowing = true;
    public DataOutputStream out;

    public StreamReader(OutputStream out) {
        this.out = new DataOutputStream(out);
    }

    public void sendFrame(int type, int id, byte[] data) throws IOException {
        synchronized (out) {
            out.writeByte(type);
            out.writeInt(id);
            out.writeInt(data.length);
            out.write(data);
        }
    }

    /** Drops the stream and, when told, sends the peer a close frame (type 3). */
    public void closeStream(StreamEntry entry, boolean notify) {
        synchronized (lock) {
            streams.remove(entry.id);
            lock.notifyAll();
        }
        if (notify) {
            try {
                sendFrame(3, entry.id, new byte[0]);
            } catch (IOException ignored) {
            }
        }
    }

    public void fail() {
        synchronized (lock) {
            closed = true;
            lock.notifyAll();
        }
    }

    public void onMessage(byte[] data) {
        messages.add(data);
    }
}
