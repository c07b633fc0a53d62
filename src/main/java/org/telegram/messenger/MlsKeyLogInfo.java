/*
 * Holds one key-log entry: an int kind, its text and a long time, set together by the full
 * constructor.
 */
package org.telegram.messenger;

public final class MlsKeyLogInfo {
    public int kind;
    public String text;

    public  long time;

    public MlsKeyLogInfo() {

    }

    public MlsKeyLogInfo (int kind, String text, long time) {
        this.time = time;
        this.text = text;
        this.kind = kind;
    }
}
