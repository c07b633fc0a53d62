/*
 * Decodes a metadata buffer in one of two formats chosen by kind. Kind 0 walks a binary table
 * section bit by bit through BitReader and builds one AitEntry for each application that names
 * both a base URL and a path. Every other kind reads a single EventRecord from the whole buffer.
 * Both paths read the buffer's backing array up to its limit and wrap their results in an
 * AppForegroundState. Table parsing jumps by length fields, so unknown descriptors are skipped; it
 * returns null when the first byte is not 't' or when no application yields a full URL.
 */
package media.parse;

import bits.BitReader;

import buffer.InputBuffer;

import codec.BufferDecoder;

import event.EventRecord;

import media.AppForegroundState;
import media.MetadataEntry;

import util.ByteReader;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Decodes AIT (Application Information Table) sections, or event records when kind is not 0.
 */
public final class AitParser extends BufferDecoder {

    public final int kind;

    public AitParser(int kind) {
        this.kind = kind;
    }

    /**
     * Reads two strings, then two unsigned numbers as offset and length, then copies every byte
     * from the current position to the limit as the record body. The getClass() calls make a null
     * string fail with NullPointerException.
     */
    public static EventRecord readRecord(ByteReader buffer) {
        String tag = buffer.readString();
        tag.getClass();
        String data = buffer.readString();
        data.getClass();
        long offset = buffer.readUnsigned();
        long length = buffer.readUnsigned();
        byte[] remaining = Arrays.copyOfRange(buffer.data, buffer.position, buffer.limit);
        return new EventRecord(tag, data, offset, length, remaining);
    }

    @Override
    public AppForegroundState parse(InputBuffer format, ByteBuffer input) {
        switch (this.kind) {
            default:
                byte[] trimmed = input.array();
                int end = input.limit();
                MetadataEntry[] records = {
                        readRecord(new ByteReader(end, trimmed))
                };
                return new AppForegroundState(records);
            case 0:
                // The table id is read at the buffer's position, but BitReader below starts at
                // array index 0, so its first 12 skipped bits include that byte. The two agree
                // only when the buffer starts at index 0 of its array.
                if (input.get() != 't') return null;

                byte[] data = input.array();
                int length = input.limit();
                BitReader bits = new BitReader(length, data);
                bits.skipBits(12);
                int sectionLength = bits.readBits(12);
                // The 12-bit length counts bytes after the length field, and the loop stops 4
                // bytes short of that end. For example, after 24 bits the position is byte 3, so a
                // length of 100 gives a sectionEnd of 99.
                int sectionEnd = bits.getBytePosition() + sectionLength - 4;
                bits.skipBits(44);
                int descriptorsLoopLength = bits.readBits(12);
                // The descriptor block is skipped whole by its length. The following 16 bits are
                // not read; the application loop is bounded by sectionEnd instead.
                bits.skipBytes(descriptorsLoopLength);
                bits.skipBits(16);

                ArrayList<MetadataEntry> entries = new ArrayList<>();
                while (bits.getBytePosition() < sectionEnd) {
                    bits.skipBits(48);
                    int controlCode = bits.readBits(8);
                    bits.skipBits(4);
                    int applicationDescrLen = bits.readBits(12);
                    // Each application's descriptors are walked only up to descrEnd, and the
                    // position is forced to descrEnd afterwards, so a descriptor that reads short
                    // or long cannot misalign the next application.
                    int descrEnd = bits.getBytePosition() + applicationDescrLen;
                    String baseUrl = null;
                    String finalUrl = null;
                    while (bits.getBytePosition() < descrEnd) {
                        int tag = bits.readBits(8);
                        int len = bits.readBits(8);
                        // next marks where this descriptor ends; setting the position to it after
                        // each one skips any unread or unknown bytes.
                        int next = bits.getBytePosition() + len;
                        if (tag == 2) {
                            int type = bits.readBits(16);
                            bits.skipBits(8);
                            if (type == 3) {
                                // Each URL here overwrites baseUrl, so the last one in the
                                // descriptor wins; the path items after it are skipped by their
                                // length prefixes.
                                while (bits.getBytePosition() < next) {
                                    int urlByteCount = bits.readBits(8);
                                    byte[] urlBytes = new byte[urlByteCount];
                                    bits.readBytes(urlByteCount, urlBytes);
                                    baseUrl = new String(urlBytes, StandardCharsets.US_ASCII);
                                    int urlPathByteCount = bits.readBits(8);
                                    for (int i = 0; i < urlPathByteCount; i++) {
                                        int skip = bits.readBits(8);
                                        bits.skipBytes(skip);
                                    }
                                }
                            }
                        } else if (tag == 21) {
                            byte[] urlBytes = new byte[len];
                            bits.readBytes(len, urlBytes);
                            finalUrl = new String(urlBytes, StandardCharsets.US_ASCII);
                        }
                        int offsetBits = next * 8;
                        bits.setPosition(offsetBits);
                    }
                    int descrEndBits = descrEnd * 8;
                    bits.setPosition(descrEndBits);
                    // An application is kept only when both parts were found; its URL is the base
                    // text followed by the tag-21 text.
                    if (baseUrl != null && finalUrl != null) {
                        String fullUrl = baseUrl + finalUrl;
                        AitEntry entry = new AitEntry(controlCode, fullUrl);
                        entries.add(entry);
                    }
                }
                return !entries.isEmpty() ? new AppForegroundState(entries) : null;
        }
    }
}
