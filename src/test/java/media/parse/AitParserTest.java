/*
 * Tests AitParser against sections built byte by byte by helpers that nest the way the format
 * does. Descriptors go inside an application's descriptor loop and applications inside the
 * section's application loop. Each loop and the section itself carry a 12-bit length whose high
 * nibble is OR'd into a byte with its top bits set. AitParser(0) turns complete applications into
 * AitEntry values that join a transport base URL with a location path. AitParser(1) reads one
 * EventRecord made of two null-terminated strings, two 32-bit values and a body.
 */
package media.parse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import event.EventRecord;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import media.AppForegroundState;

import org.junit.Test;

import util.ByteReader;

public class AitParserTest {

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    /** Transport protocol descriptor (tag 2), HTTP, with the base URL and one extension path. */
    private static byte[] httpDescriptor(String base) {
        ByteArrayOutputStream d = new ByteArrayOutputStream();
        // A two-byte protocol id of 3, then a one-byte label.
        d.write(0); d.write(3); d.write(0); // protocol 3, label
        // A length-prefixed base URL, the part that a location descriptor's path is appended to.
        d.write(base.length()); d.writeBytes(ascii(base));
        d.write(1); d.write(2); d.writeBytes(ascii("xx")); // one extension, skipped
        byte[] body = d.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Tag 2, then a single length byte, which caps a descriptor body at 255 bytes.
        out.write(2); out.write(body.length); out.writeBytes(body);
        return out.toByteArray();
    }

    private static byte[] locationDescriptor(String tail) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Tag 21 holds the path that is joined to the HTTP descriptor's base.
        out.write(21); out.write(tail.length()); out.writeBytes(ascii(tail));
        return out.toByteArray();
    }

    private static byte[] app(int controlCode, byte[]... descriptors) {
        ByteArrayOutputStream loop = new ByteArrayOutputStream();
        for (byte[] d : descriptors) loop.writeBytes(d);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[6]); // organisation and application ids
        out.write(controlCode);
        // Worked example: a 300-byte loop (0x12C) writes 0xF0 | 1 = 0xF1, then 300 & 0xFF = 0x2C.
        out.write(0xF0 | (loop.size() >> 8)); out.write(loop.size() & 0xFF);
        out.writeBytes(loop.toByteArray());
        return out.toByteArray();
    }

    /** An AIT section: header, two bytes of common descriptors, the apps, a 4-byte CRC. */
    private static byte[] section(byte[]... apps) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.writeBytes(new byte[] {0, 0x10, 0, 0, 0}); // type, version, section numbers
        // A two-byte common descriptor loop that carries no application data.
        body.write(0xF0); body.write(2); body.write(0x55); body.write(0x55); // common descriptors
        ByteArrayOutputStream loop = new ByteArrayOutputStream();
        for (byte[] a : apps) loop.writeBytes(a);
        body.write(0xF0 | (loop.size() >> 8)); body.write(loop.size() & 0xFF);
        body.writeBytes(loop.toByteArray());
        body.writeBytes(new byte[4]); // CRC
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('t');
        // The section length covers every byte after these three, the 4 CRC bytes included.
        out.write(0xB0 | (body.size() >> 8)); out.write(body.size() & 0xFF);
        out.writeBytes(body.toByteArray());
        return out.toByteArray();
    }

    @Test
    public void aitSectionGivesEntriesWithBaseAndExtensionUrl() {
        // Tag 0x7F with one byte of data, a descriptor the parser has to step over by its length.
        byte[] unknown = {0x7F, 1, 9};
        byte[] data = section(
                app(1, unknown, httpDescriptor("http://a.tv/"), locationDescriptor("index.html")),
                app(2, locationDescriptor("no-base.html")));
        AppForegroundState state = new AitParser(0).parse(null, ByteBuffer.wrap(data));

        // Only the first application has both a base and a location, so it alone becomes an entry
        // with the two joined; the second, which has no base, is dropped.
        assertEquals(1, state.entries.length);
        AitEntry entry = (AitEntry) state.entries[0];
        assertEquals("Ait(controlCode=1,url=http://a.tv/index.html)", entry.toString());
        assertNull(entry.getBytes());
        assertNull(entry.getPayload());
    }

    @Test
    public void otherTableOrNoCompleteApplicationGivesNull() {
        byte[] other = section(app(1, httpDescriptor("http://a.tv/"), locationDescriptor("i.html")));
        // With any table id other than 't', the whole section yields null.
        other[0] = 0x42;
        assertNull(new AitParser(0).parse(null, ByteBuffer.wrap(other)));
        // A base with no location is not a complete application, and a section without one yields
        // null rather than an empty state.
        byte[] baseOnly = section(app(1, httpDescriptor("http://a.tv/")));
        assertNull(new AitParser(0).parse(null, ByteBuffer.wrap(baseOnly)));
    }

    @Test
    public void truncatedSectionThrows() {
        byte[] data = section(app(1, httpDescriptor("http://a.tv/"), locationDescriptor("i.html")));
        // Cutting 12 bytes removes the 4-byte CRC and the 8-byte location descriptor (tag, length
        // and "i.html") while the section length still counts them, so reading runs past the
        // limit.
        ByteBuffer cut = ByteBuffer.wrap(data, 0, data.length - 12);
        assertThrows(IndexOutOfBoundsException.class, () -> new AitParser(0).parse(null, cut));
    }

    @Test
    public void otherKindReadsOneEventRecordUpToLimit() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(ascii("urn:scheme\0v1\0"));
        // 0xFF, 0, 0, 1 must read as the unsigned 0xFF000001 rather than a negative int; 0, 0, 0,
        // 7 gives 7; the body is whatever follows, up to the limit.
        out.writeBytes(new byte[] {(byte) 0xFF, 0, 0, 1, 0, 0, 0, 7, 10, 20, 99});
        ByteBuffer input = ByteBuffer.wrap(out.toByteArray());
        input.limit(input.limit() - 1); // the last byte lies past the limit

        AppForegroundState state = new AitParser(1).parse(null, input);

        EventRecord record = (EventRecord) state.entries[0];
        assertEquals("urn:scheme", record.tag);
        assertEquals("v1", record.data);
        assertEquals(0xFF000001L, record.offset);
        assertEquals(7, record.length);
        assertArrayEquals(new byte[] {10, 20}, record.body);
    }

    @Test
    public void recordWithoutTagOrValuesThrows() {
        // An empty reader has no tag to read, and that surfaces as a NullPointerException.
        assertThrows(NullPointerException.class, () -> AitParser.readRecord(new ByteReader(0, new byte[0])));
        // After "a" and "b", only two bytes are left for the first 32-bit value, so reading it
        // goes out of bounds.
        byte[] shortValues = ascii("a\0b\0\0\0");
        assertThrows(IndexOutOfBoundsException.class,
                () -> AitParser.readRecord(new ByteReader(shortValues.length, shortValues)));
    }
}
