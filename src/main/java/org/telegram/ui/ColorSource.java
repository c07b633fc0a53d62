/*
 * A final class with no declared members, so its instances carry no state.
 */
package org.telegram.ui;

public final class ColorSource {
}
