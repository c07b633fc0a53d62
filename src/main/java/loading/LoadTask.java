package loading;

/** Decoder counters; callers lock it before reading. */
public class LoadTask {
}
