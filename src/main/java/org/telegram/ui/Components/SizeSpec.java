/*
 * An immutable width and height pair with no units or range checks.
 */
package org.telegram.ui.Components;

public final class SizeSpec {
    public final int width, height;

    public SizeSpec(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
