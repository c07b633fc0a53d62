package org.telegram.messenger;

/** A player state change. */
public final class StateEvent {
}
