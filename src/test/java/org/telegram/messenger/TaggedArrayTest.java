/*
 * Checks that TaggedArray keeps the caller's array itself, so a later write to it shows through
 * payload.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TaggedArrayTest {

    @Test
    public void callersLaterChangesShowThrough() {
        Object[] values = {"a"};
        TaggedArray tagged = new TaggedArray(7, values);
        values[0] = "b";
        assertEquals("b", tagged.payload[0]);
    }
}
