/*
 * Plain holder of a caller's pid, uid and package name.
 */
package caller;

public final class CallerInfo {
    public int pid, uid;
    public String packageName;
}
