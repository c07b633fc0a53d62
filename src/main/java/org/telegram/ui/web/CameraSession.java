package org.telegram.ui.web;

/** A web page's camera (QR scanner) session; only passed along with its events. */
public final class CameraSession {
}
