/*
 * Locates the emoji metadata block inside an in-memory OpenType font and returns it as its own
 * buffer. read walks the font's table directory to the meta table, then that table's data maps to
 * the Emji entry.
 */
package app.support;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Finds the emoji metadata in an OpenType font: the data of the "Emji" entry of its "meta" table.
 */
public final class MetadataReader {

    private static final int META = 0x6d657461;
    private static final int EMJI = 0x456d6a69;

    /**
     * Works on a big-endian duplicate, as OpenType is big-endian, leaving the caller's buffer
     * position and limit untouched. Table records start at 12 and are 16 bytes each, so record 2
     * sits at 44, with its offset at 52. Throws IOException when there is no meta table or no Emji
     * map.
     */
    public static ByteBuffer read(ByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        int numTables = buffer.getShort(4) & 0xFFFF;
        for (int i = 0; i < numTables; i++) {
            int record = 12 + 16 * i;
            if (buffer.getInt(record) != META) {
                continue;
            }
            int table = buffer.getInt(record + 8);
            int maps = buffer.getInt(table + 12);
            for (int j = 0; j < maps; j++) {
                int map = table + 16 + 12 * j;
                if (buffer.getInt(map) == EMJI) {
                    // The map's data offset counts from the start of the meta table, not from the
                    // start of the font.
                    int start = table + buffer.getInt(map + 4);
                    buffer.limit(start + buffer.getInt(map + 8));
                    buffer.position(start);
                    return buffer.slice();
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
