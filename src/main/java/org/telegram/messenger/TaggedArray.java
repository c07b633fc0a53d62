package org.telegram.messenger;

// an array of values together with an integer tag
public final class TaggedArray {

    public final Object[] payload;
    public final int tag;

    /**
     * The given array itself is kept, so the caller's later changes show through.
     */
    public TaggedArray(int tag, Object[] payload) {
        this.tag = tag;
        this.payload = payload;
    }

}
