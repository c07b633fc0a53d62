/*
 * Pairs a Context with a ComponentConfig; both are final and set only at construction.
 */
package components;

import android.content.Context;
import configs.ComponentConfig;

public final class ContextComponent {
    public final Context context;
    public final ComponentConfig config;

    public ContextComponent(Context context, ComponentConfig config) {
        this.context = context;
        this.config = config;
    }
}
