package org.telegram.ui;

/** A preset row. */
public final class r6_2 {
}
