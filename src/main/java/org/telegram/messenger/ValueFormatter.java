package org.telegram.messenger;

/** Text for a slider value; which is -1 for the minimum, 0 for the current value, 1 for the maximum. */
public interface ValueFormatter {
    Object format(int which, int value);
}
