/*
 * Two flags: whether content may be edited and whether it may be empty.
 */
package org.telegram.ui.Components;

public final class EditConfig {
    public boolean editable, allowEmpty;
}
