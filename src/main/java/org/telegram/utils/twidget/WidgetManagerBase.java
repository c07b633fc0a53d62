package org.telegram.utils.twidget;

/**
 * Base of WidgetEngineManager.
 */
public abstract class WidgetManagerBase {
}
