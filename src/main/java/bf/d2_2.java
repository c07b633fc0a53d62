package bf;

import android.util.LongSparseArray;

/** Gives a provider, an animator and info. */
public interface d2_2 {
    d2.e1_2 getProvider();

    LongSparseArray<Object> getAnimator();

    LongSparseArray<Object> getInfo();
}
