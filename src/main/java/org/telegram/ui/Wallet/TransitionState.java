/*
 * Plain holder of a transition's progress and whether it is running.
 */
package org.telegram.ui.Wallet;

public final class TransitionState {
    public float progress;
    public boolean running;

    public boolean isRunning() { return running; }
}
