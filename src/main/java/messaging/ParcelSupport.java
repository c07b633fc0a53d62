/*
 * Holds one static int flag shared by every user of the class.
 */
package messaging;

public final class ParcelSupport {
    public static int flag;
}
