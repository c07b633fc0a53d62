package org.telegram.ui;

/**
 * A step that runs after an action's error.
 */
public final class o6_2 {
}
