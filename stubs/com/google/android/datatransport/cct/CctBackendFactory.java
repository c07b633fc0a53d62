package com.google.android.datatransport.cct;

/** Stand-in for datatransport-cct's backend factory: built by name from the backend registry. */
public class CctBackendFactory {
    public CctBackendFactory() {
    }
}
