/*
 * Returns an enum constant's ordinal; any non-enum value throws ClassCastException.
 */
package enums;

public final class EnumIndex {

    public static int ordinal(Object value) {
        return ((Enum<?>) value).ordinal();
    }
}
