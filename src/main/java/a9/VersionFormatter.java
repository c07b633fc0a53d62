package a9;

public final class VersionFormatter {
    /** value * numerator / denominator, plus offset (0.5 rounds when cast to int). */
    public static float scaled(float value, float numerator, float denominator, float offset) {
        return value * numerator / denominator + offset;
    }
}
