/*
 * Keeps a log tag string, fixed at construction.
 */
package i6;

public final class CastLogger {
    public final String tag;

    public CastLogger(String tag) {
        this.tag = tag;
    }
}
