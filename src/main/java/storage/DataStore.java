package storage;

import android.content.Context;
import categories.CategorySet;
import configs.ComponentConfig;
import templates.TemplateSet;

/** The app data store that DI hands to components as their config. */
public final class DataStore extends ComponentConfig {
    public final Context context;
    public final TemplateSet templates;
    public final CategorySet categories;
    public final int version;

    public DataStore(Context context, TemplateSet templates, CategorySet categories, int version) {
        this.context = context;
        this.templates = templates;
        this.categories = categories;
        this.version = version;
    }
}
