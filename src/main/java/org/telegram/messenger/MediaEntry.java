/*
 * Pairs an int image id with a path; they start as 0 and null.
 */
package org.telegram.messenger;

public final class MediaEntry {
    public int imageId;
    public String path;
}
