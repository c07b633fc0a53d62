package p6;

public final class m_2 {
    /** Throws NullPointerException for null; returns the value otherwise. */
    public static Object g(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
