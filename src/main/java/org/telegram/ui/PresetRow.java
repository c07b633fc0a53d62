package org.telegram.ui;

/** A preset row. */
public final class PresetRow {
}
