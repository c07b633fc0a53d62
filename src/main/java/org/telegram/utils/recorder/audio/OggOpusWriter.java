package org.telegram.utils.recorder.audio;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;
import io.github.jaredmdobson.concentus.OpusException;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * An Ogg Opus file being written: 48 kHz mono 16-bit samples go to 20 ms Opus packets (Concentus),
 * and the packets into Ogg pages after the OpusHead and OpusTags pages. A page holds about a second.
 */
public final class OggOpusWriter implements Closeable {
    /** Samples in one packet: 20 ms at 48 kHz. */
    public static final int FRAME = 960;
    private static final int[] CRC = new int[256];

    public final FileOutputStream out;
    public final OpusEncoder encoder;
    public final int serial;
    public final int preSkip;
    public final short[] frame = new short[FRAME];
    public final byte[] packet = new byte[1275];
    public final ByteArrayOutputStream lacing = new ByteArrayOutputStream();
    public final ByteArrayOutputStream body = new ByteArrayOutputStream();
    /** Samples waiting in frame for the next packet. */
    public int framed;
    /** Samples in the packets so far. */
    public long samples;
    public int sequence;

    public OggOpusWriter(File file) throws IOException {
        try {
            encoder = new OpusEncoder(48000, 1, OpusApplication.OPUS_APPLICATION_VOIP);
        }
        catch (OpusException e) {
            throw new IOException(e);
        }
        out = new FileOutputStream(file);
        serial = file.getName().hashCode();
        preSkip = encoder.getLookahead();
        ByteBuffer head = ByteBuffer.allocate(19).order(ByteOrder.LITTLE_ENDIAN);
        head.put("OpusHead".getBytes()).put((byte) 1).put((byte) 1).putShort((short) preSkip).putInt(48000).putShort((short) 0).put((byte) 0);
        addPacket(head.array(), 19);
        writePage(0, 2);
        byte[] vendor = "concentus".getBytes();
        ByteBuffer tags = ByteBuffer.allocate(16 + vendor.length).order(ByteOrder.LITTLE_ENDIAN);
        tags.put("OpusTags".getBytes()).putInt(vendor.length).put(vendor).putInt(0);
        addPacket(tags.array(), tags.capacity());
        writePage(0, 0);
    }

    /** Takes the buffer's remaining samples (in its byte order); each full frame becomes a packet. */
    public void write(ByteBuffer pcm) throws IOException {
        while (pcm.remaining() >= 2) {
            frame[framed++] = pcm.getShort();
            if (framed == FRAME) {
                encodeFrame();
            }
        }
    }

    /**
     * Copies the packets of source that cover samples start..end and returns how many samples they
     * hold.
     */
    public long copy(File source, long start, long end) throws IOException {
        List<byte[]> packets = readPackets(source);
        int from = (int) Math.min(start / FRAME, packets.size());
        int to = (int) Math.min((end + FRAME - 1) / FRAME, packets.size());
        for (int i = from; i < to; i++) {
            addAudio(packets.get(i), packets.get(i).length, FRAME);
        }
        return (long) Math.max(0, to - from) * FRAME;
    }

    /** Encodes a last partial frame padded with silence, and ends the stream. */
    @Override
    public void close() throws IOException {
        if (framed > 0) {
            java.util.Arrays.fill(frame, framed, FRAME, (short) 0);
            encodeFrame();
        }
        writePage(preSkip + samples, 4);
        out.close();
    }

    /** The audio packets of an Ogg Opus file, without its two header packets. */
    public static List<byte[]> readPackets(File file) throws IOException {
        byte[] data = Files.readAllBytes(file.toPath());
        List<byte[]> packets = new ArrayList<>();
        ByteArrayOutputStream current = new ByteArrayOutputStream();
        for (int pos = 0; pos + 27 <= data.length; ) {
            if (data[pos] != 'O' || data[pos + 1] != 'g' || data[pos + 2] != 'g' || data[pos + 3] != 'S') {
                throw new IOException("Not an Ogg page at " + pos);
            }
            int segments = data[pos + 26] & 0xff;
            int offset = pos + 27 + segments;
            for (int i = 0; i < segments; i++) {
                int size = data[pos + 27 + i] & 0xff;
                current.write(data, offset, Math.min(size, data.length - offset));
                offset += size;
                if (size < 255) {
                    packets.add(current.toByteArray());
                    current.reset();
                }
            }
            pos = offset;
        }
        return packets.subList(Math.min(2, packets.size()), packets.size());
    }

    private void encodeFrame() throws IOException {
        int length;
        try {
            length = encoder.encode(frame, 0, FRAME, packet, 0, packet.length);
        }
        catch (OpusException e) {
            throw new IOException(e);
        }
        addAudio(packet, length, framed);
        framed = 0;
    }

    private void addAudio(byte[] data, int length, int count) throws IOException {
        addPacket(data, length);
        samples += count;
        // 50 packets of one lacing value each are a second; a packet adds at most 6 values.
        if (lacing.size() >= 50) {
            writePage(preSkip + samples, 0);
        }
    }

    private void addPacket(byte[] data, int length) {
        // A packet is laced as 255s and a last value under 255, 0 when the length is a multiple of 255.
        for (int left = length; ; left -= 255) {
            lacing.write(Math.min(left, 255));
            if (left < 255) {
                break;
            }
        }
        body.write(data, 0, length);
    }

    /** Writes the laced packets as one page; flags 2 begins the stream and 4 ends it. */
    private void writePage(long granule, int flags) throws IOException {
        ByteBuffer page = ByteBuffer.allocate(27 + lacing.size() + body.size()).order(ByteOrder.LITTLE_ENDIAN);
        page.put("OggS".getBytes()).put((byte) 0).put((byte) flags).putLong(granule).putInt(serial).putInt(sequence++).putInt(0);
        page.put((byte) lacing.size()).put(lacing.toByteArray()).put(body.toByteArray());
        int crc = 0;
        for (byte b : page.array()) {
            crc = (crc << 8) ^ CRC[((crc >>> 24) ^ b) & 0xff];
        }
        page.putInt(22, crc);
        out.write(page.array());
        lacing.reset();
        body.reset();
    }

    static {
        // The Ogg checksum: CRC-32 with polynomial 0x04c11db7, not reflected, starting at 0.
        for (int i = 0; i < 256; i++) {
            int r = i << 24;
            for (int j = 0; j < 8; j++) {
                r = (r & 0x80000000) != 0 ? (r << 1) ^ 0x04c11db7 : r << 1;
            }
            CRC[i] = r;
        }
    }
}
