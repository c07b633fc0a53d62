package pf;

/**
 * The next step of a request chain.
 */
public interface NextStep extends Runnable {
}
