package org.telegram.messenger;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Image lookups of one account: pendingBatches holds the batches to ask the store for, by dialog;
 * loadingKeys the keys under way; found the store's answers, by dialog.
 */
public final class ImageRequest {

    public final int accountId;
    public final LongSparseArray<HashMap> pendingBatches = new LongSparseArray<>();
    public final ArrayList loadingKeys = new ArrayList();
    public final LongSparseArray<ArrayList> found = new LongSparseArray<>();

    public ImageRequest(int accountId) {
        this.accountId = accountId;
    }
}
