package org.telegram.ui.Wallet;

import android.view.View;

/** One tile of a TileLayout. */
public final class Tile {
    public final View view;
    public boolean laidOut;

    public Tile(View view) {
        this.view = view;
    }
}
