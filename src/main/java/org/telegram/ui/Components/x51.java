/*
 * An empty marker interface with no methods to implement.
 */
package org.telegram.ui.Components;

public interface x51 {
}
