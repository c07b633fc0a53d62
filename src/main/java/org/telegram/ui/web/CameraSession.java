package org.telegram.ui.web;

/**
 * A camera session opened for a web app.
 */
public final class CameraSession {
}
