/*
 * Holds one mutable reference to a VerificationFragment, null until it is assigned.
 */
package org.telegram.ui;

public final class VerificationCallback {
    public VerificationFragment fragment;
}
