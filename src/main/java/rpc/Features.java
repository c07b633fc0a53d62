package rpc;

import features.ApiFeature;

/** The API feature the installation call needs. */
public final class Features {
    public static final ApiFeature REQUIRED = new ApiFeature();
}
