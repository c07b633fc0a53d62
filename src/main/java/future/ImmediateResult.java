package future;

/**
 * A result that is already there.
 */
public final class ImmediateResult {

    public static final ImmediateResult DONE = new ImmediateResult();
}
