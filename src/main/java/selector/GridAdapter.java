package selector;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.SharedConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid's items: the media list split into rows of the current column count.
 */
public class GridAdapter extends RecyclerView.Adapter {
    public final List<?> media;
    public final ArrayList<List<?>> rows = new ArrayList<>();

    public GridAdapter(List<?> media) {
        this.media = media;
        refresh();
    }

    /** Splits the media into rows of SharedConfig.gridColumns. */
    public void refresh() {
        rows.clear();
        for (int i = 0; i < media.size(); i += SharedConfig.gridColumns) {
            rows.add(media.subList(i, Math.min(media.size(), i + SharedConfig.gridColumns)));
        }
    }

    public int itemCount() {
        return rows.size();
    }

    public void notifyChanged() {
        f();
    }
}
