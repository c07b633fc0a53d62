/*
 * Holds two path strings, both null until a caller sets them.
 */
package org.telegram.messenger;

public final class PhotoEntry {
    public String imagePath;
    public String path;
}
