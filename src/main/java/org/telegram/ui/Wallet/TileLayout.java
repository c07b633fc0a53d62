package org.telegram.ui.Wallet;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;

/** Lays out its tiles; a tile is laid out again when its laidOut is cleared. */
public final class TileLayout extends FrameLayout {
    public final LinkedHashMap<Object, Tile> tiles = new LinkedHashMap<>();

    public TileLayout(Context context) {
        super(context);
    }

    public void relayoutTiles() {
        for (Tile tile : tiles.values()) {
            if (!tile.laidOut) {
                tile.view.requestLayout();
                tile.laidOut = true;
            }
        }
    }
}
