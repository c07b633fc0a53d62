/*
 * Robolectric unit tests for the static ValueUtils helpers: arithmetic and density scaling,
 * one-key bundles, list access from the end, checked map lookups, string joining, class-keyed
 * maps, listener registration and recorder state names. Each test calls the helpers with fixed
 * inputs, then checks the results, the exceptions for bad input, and the side effects on the
 * passed maps, lists and registries.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.net.Uri;
import android.os.Bundle;

import boxes.IntBox;

import events.EventRegistry;

import holders.IntHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import listeners.ListenerSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.AndroidUtilities;

@RunWith(RobolectricTestRunner.class)
public class ValueUtilsTest {

    @Test
    public void arithmeticAndDpScaling() {
        assertEquals(8f, ValueUtils.multiplyAdd(2, 3, 1, 1), 0f);
        float density = AndroidUtilities.density;
        // Density is forced to 2 so the pixel results do not depend on the test device, and the
        // finally block restores it for other tests.
        AndroidUtilities.density = 2f;
        try {
            assertEquals(3, ValueUtils.scaleToInt(3f, 0.5f));
            assertEquals(2, ValueUtils.scaleToInt(1.5f, 0.5f)); // 1.5 px rounds up
        } finally {
            AndroidUtilities.density = density;
        }
        // The first parameter is boxed, so passing null throws NullPointerException when it is
        // unboxed.
        assertThrows(NullPointerException.class, () -> ValueUtils.scaleToInt(null, 1f));
    }

    @Test
    public void bundlesCarryOneKey() {
        Bundle b = ValueUtils.bundleWithInt(42, "id");
        assertEquals(42, b.getInt("id"));
        // Each bundle helper writes one key, so the bundle holds one entry.
        assertEquals(1, b.size());
        assertEquals(7L, ValueUtils.bundleWithLong(7L, "action").getLong("action"));
    }

    @Test
    public void listAccessCountsFromTheEnd() {
        ArrayList<String> list = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e"));
        assertEquals("e", ValueUtils.getFromEnd(1, list));
        // Counting from the end, index 2 of a 5-item list is position 3, which is "d"; it is
        // removed and returned.
        assertEquals("d", ValueUtils.removeFromEnd(2, list));
        assertEquals(Arrays.asList("a", "b", "c", "e"), list);
        // An offset of 0 points at position 4 of the now 4-item list, which is past the end.
        assertThrows(IndexOutOfBoundsException.class, () -> ValueUtils.removeFromEnd(0, list));
    }

    @Test
    public void mapLookupChecksTheFirstKey() {
        Uri key = Uri.parse("content://a/1");
        Uri value = Uri.parse("content://a/2");
        HashMap<Uri, String> map = new HashMap<>();
        map.put(key, "one");
        map.put(value, "two");
        assertEquals("two", ValueUtils.getMapValueChecked(map, key, value));
        map.remove(key);
        // The value comes from the second key, but the first key must also be present, or the call
        // throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ValueUtils.getMapValueChecked(map, key, value));
    }

    @Test
    public void stringsAreJoinedInOrder() {
        assertEquals("t=15s", ValueUtils.concatWithLong(15, "t=", "s"));
        // A null suffix is appended as "null", but a null prefix throws NullPointerException.
        assertEquals("t=15null", ValueUtils.concatWithLong(15, "t=", null));
        assertThrows(NullPointerException.class, () -> ValueUtils.concatWithLong(1, null, "s"));
        assertEquals("ab", ValueUtils.concatTwo("a", "b"));
        assertEquals("abcde", ValueUtils.concatFive("a", "b", "c", "d", "e"));
        assertEquals("rc", ValueUtils.newBuilderAppend("r", "c").toString());
        assertEquals("snull", ValueUtils.concatStrings("s", null));
    }

    @Test
    public void classKeyedMapsAndRegistration() {
        IntHolder holder = new IntHolder(1);
        HashMap map = ValueUtils.singletonClassMap(String.class, holder);
        assertEquals(1, map.size());
        assertSame(holder, map.get(String.class));
        assertEquals(3, ValueUtils.createEntryFromMap(map, 3).value);
        IntBox box = ValueUtils.createYFromMap(ValueUtils.singletonClassMapY(Integer.class, new IntBox(0)), 5);
        assertEquals(5, box.value);

        HashMap<Integer, String> times = new HashMap<>();
        // Both keys are 10, so the second put replaces "base" with "key" and the map ends with one
        // entry.
        ValueUtils.putTwoEntries(10, times, "base", 10, "key");
        assertEquals(1, times.size());
        assertEquals("key", times.get(10));

        EventRegistry bus = new EventRegistry();
        ListenerSource source = new ListenerSource();
        ValueUtils.registerListener(source, bus);
        assertSame(source, bus.listeners.get(0).source);
    }

    @Test
    public void recorderStatesHaveNames() {
        assertEquals("IDLE", ValueUtils.recorderStateName(1));
        assertEquals("PREVIEWING", ValueUtils.recorderStateName(5));
        assertEquals("RELEASED", ValueUtils.recorderStateName(10));
        // A state number with no name gives the string "null" and does not throw.
        assertEquals("null", ValueUtils.recorderStateName(11));
    }
}
