/*
 * Stateless static helpers that build bundles, strings and maps, read list elements counted from
 * the end, and turn recorder state codes into names. The methods share no fields and need no call
 * order. Each builder returns a new object on every call. The three map-based factories accept an
 * observer map but build their result from the size argument alone.
 */
package app.media;

import android.net.Uri;
import android.os.Bundle;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import holders.IntHolder;
import values.IntValue;
import boxes.IntBox;

import listeners.ListenerSource;
import listeners.ListenerWrapper;
import events.EventRegistry;

/**
 * Small pool of shared helpers for arithmetic, bundles, list access, string building
 * and class-keyed maps.
 */
public abstract class ValueUtils {

    /**
     * Evaluates a*b first, then adds c and d, so (2, 3, 1, 1) gives 8.
     */
    public static float multiplyAdd(float a, float b, float c, float d) { return a * b + c + d; }
    /**
     * Unboxing a null duration throws NullPointerException before the product reaches the rounding
     * helper.
     */
    public static int scaleToInt(Float duration, float progress) { return org.telegram.messenger.AndroidUtilities.dpRounded(duration * progress); }
    /**
     * The key comes second here, the reverse of Bundle.putInt's order, so callers must not swap
     * the arguments.
     */
    public static Bundle bundleWithInt(int argResId, String key) {
        Bundle b = new Bundle(); b.putInt(key, argResId); return b;
    }
    public static Bundle bundleWithLong(long action, String key) {
        Bundle b = new Bundle(); b.putLong(key, action); return b;
    }
    /**
     * Here back counts from the end: with 5 elements, back 1 removes index 4 and back 2 removes
     * index 3. A back of 0 indexes past the end and throws.
     */
    public static Object removeFromEnd(int back, ArrayList list) {
        return list.remove(list.size() - back);
    }
    /**
     * Uses the same from-end indexing as removeFromEnd but leaves the list unchanged.
     */
    public static Object getFromEnd(int back, List list) { return list.get(list.size() - back); }
    // Checks that the first uri is present, then looks up the second one.
    public static Object getMapValueChecked(HashMap map, Uri key, Uri value) {
        Preconditions.checkArgument(map.containsKey(key)); return map.get(value);
    }
    /**
     * The long is appended in decimal, so ("t=", 5, "s") gives "t=5s".
     */
    public static String concatWithLong(long duration, String prefix, String s) {
        return new StringBuilder(prefix).append(duration).append(s).toString();
    }
    public static String concatTwo(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }
    public static String concatFive(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }
    public static StringBuilder newBuilderAppend(String _record, String _cmd) {
        return new StringBuilder().append(_record).append(_cmd);
    }

    /**
     * Returns a mutable map holding one entry keyed by the Class object. The A and Y variants
     * differ only in the value type.
     */
    public static HashMap singletonClassMap(Class<?> type, IntHolder observer) {
        HashMap m = new HashMap(); m.put(type, observer); return m;
    }
    public static HashMap singletonClassMapA(Class<?> type, IntValue observer) {
        HashMap m = new HashMap(); m.put(type, observer); return m;
    }
    public static HashMap singletonClassMapY(Class<?> type, IntBox observer) {
        HashMap m = new HashMap(); m.put(type, observer); return m;
    }
    // The unmodifiable snapshot is built but not kept.
    public static IntHolder createEntryFromMap(HashMap observers, int size) {
        // Copying a null map throws NullPointerException, so observers must be non-null even
        // though only size shapes the result.
        Collections.unmodifiableMap(new HashMap<>(observers));
        return new IntHolder(size);
    }
    public static IntValue createAFromMap(HashMap observers, int size) {
        Collections.unmodifiableMap(new HashMap<>(observers));
        return new IntValue(size);
    }
    public static IntBox createYFromMap(HashMap observers, int size) {
        Collections.unmodifiableMap(new HashMap<>(observers));
        return new IntBox(size);
    }
    /**
     * Both int keys are autoboxed. If seconds equals scheduledSeconds, the second put overwrites
     * the first and the map keeps key.
     */
    public static void putTwoEntries(int seconds, HashMap map, String base, int scheduledSeconds, String key) {
        map.put(seconds, base); map.put(scheduledSeconds, key);
    }
    /**
     * Each call wraps source in a new ListenerWrapper, so two calls register two distinct wrapper
     * objects.
     */
    public static void registerListener(ListenerSource source, EventRegistry bus) {
        bus.register(new ListenerWrapper(source));
    }
    public static void unmodifiableCopy(HashMap source) {
        Collections.unmodifiableMap(new HashMap<>(source));
    }
    public static String concatStrings(String s, String a) { return s + a; }

    /**
     * Codes 1 through 10 map to names. Any other value, such as 0 or 11, returns the
     * four-character string "null", not a null reference.
     */
    public static String recorderStateName(int state) {
        switch (state) {
            case 1:  return "IDLE";
            case 2:  return "STARTING";
            case 3:  return "RECORDING";
            case 4:  return "PAUSING";
            case 5:  return "PREVIEWING";
            case 6:  return "RESUMING";
            case 7:  return "FINISHING";
            case 8:  return "COMPLETED";
            case 9:  return "ERROR";
            case 10: return "RELEASED";
            default: return "null";
        }
    }
}
