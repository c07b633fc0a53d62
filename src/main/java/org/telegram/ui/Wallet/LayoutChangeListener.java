/*
 * Layout-change listener with two behaviours chosen by kind. Kind 0 marks every tile of a
 * TileLayout as not laid out and lays them out again when the width or height changed. Any other
 * kind scrolls the focused field of a WalletAddressView into view when the height shrinks.
 */
package org.telegram.ui.Wallet;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
	public final int kind;
	public final Object target;

	public LayoutChangeListener(Object target, int kind) {
		super();
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		switch(this.kind) {
			case 0: {
				TileLayout tileLayout = (TileLayout) this.target;
				// Tiles are laid out again only when the size changed
				if(right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
					Iterator iterator = tileLayout.tiles.values().iterator();
					while(iterator.hasNext()) {
						((Tile) iterator.next()).laidOut = false;
					}

					// The flags are cleared first, so relayoutTiles sees every tile as not laid
					// out.
					tileLayout.relayoutTiles();
				}
				return;
			}
			default: {
				WalletAddressView addressView = (WalletAddressView) this.target;
				// When the view shrinks (e.g. the keyboard opens), keep the focused field visible
				if(bottom - top < oldBottom - oldTop) {
					ArrayList items = addressView.items;
					int size = items.size();
					for(int index = 0; index < size; index++) {
						View field = (View) items.get(index);
						if(field.hasFocus()) {
							// The rectangle covers the whole field in its own coordinates, and
							// true asks for an immediate scroll. Only the first focused field is
							// handled.
							field.requestRectangleOnScreen(new Rect(0, 0, field.getWidth(), field.getHeight()), true);
							return;
						}
					}
				}
				return;
			}
		}
	}
}
