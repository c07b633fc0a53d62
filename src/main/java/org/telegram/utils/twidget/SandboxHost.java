package org.telegram.utils.twidget;

/**
 * The host a WidgetEngineHandle belongs to.
 */
public interface SandboxHost {
}
