package sampling;

/**
 * The longest side a sampled bitmap may have.
 */
public final class SamplingParams {

    public final int maxSize;

    public SamplingParams(int maxSize) {
        this.maxSize = maxSize;
    }
}
