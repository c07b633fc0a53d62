/*
 * Pairs a sandbox host with an integer id. Both fields are fixed at construction.
 */
package org.telegram.utils.twidget;

public final class WidgetEngineHandle {
    public final SandboxHost sandbox;
    public final int id;

    public WidgetEngineHandle(SandboxHost sandbox, int id) {
        this.sandbox = sandbox;
        this.id = id;
    }
}
