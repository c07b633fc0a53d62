package checks;

public final class Preconditions {

    /** Throws IllegalArgumentException when the condition is false. */
    public static void checkArgument(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }
}
