package pf;

/**
 * The next step of a request chain.
 */
public interface a0_2 extends Runnable {
}
