package n2;

/** An index of media segments: numbers, times, durations and urls by segment. */
public interface SegmentIndex {
    long N(long timeUs, long periodDurationUs);

    long d(long segmentNum);

    long i(long segmentNum, long periodDurationUs);

    o2.SegmentUrl w(long segmentNum);

    long getStart();

    long s(long timeUs, long periodDurationUs);

    long l0(long periodDurationUs);

    long m0(long periodDurationUs, long nowUnixTimeUs);

    long v(long periodDurationUs, long nowUnixTimeUs);

    boolean isReady();
}
