/*
 * Video quality presets, each carrying its frame height, 480 or 360.
 */
package app.media;

public enum VideoQuality {
	P480(480), P360(360);

	public final int height;

	VideoQuality(int height) {
		this.height = height;
	}
}
