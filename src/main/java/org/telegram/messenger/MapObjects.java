package org.telegram.messenger;

import java.util.ArrayList;

/** Holds the remote objects drawn on a map. */
public final class MapObjects {
    public final ArrayList<l8.RemoteMapObject> remoteObjects = new ArrayList<>();
}
