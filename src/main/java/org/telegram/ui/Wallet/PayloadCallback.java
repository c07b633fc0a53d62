package org.telegram.ui.Wallet;

/** Runs once when a confirmation sheet is done with, confirmed or not. */
public interface PayloadCallback extends Runnable {
}
