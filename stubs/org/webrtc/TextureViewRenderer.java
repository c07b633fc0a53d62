package org.webrtc;

/**
 * Stand-in for the WebRTC video renderer view, which can't be had here: it keeps the frame
 * geometry last handed to it.
 */
public class TextureViewRenderer {

    public int frameWidth;
    public int frameHeight;
    public int rotatedWidth;
    public int rotatedHeight;

    public static void setFrameGeometry(TextureViewRenderer renderer, int frameWidth, int frameHeight, int rotatedWidth, int rotatedHeight) {
        renderer.frameWidth = frameWidth;
        renderer.frameHeight = frameHeight;
        renderer.rotatedWidth = rotatedWidth;
        renderer.rotatedHeight = rotatedHeight;
    }
}
