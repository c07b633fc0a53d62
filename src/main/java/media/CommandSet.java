package media;

/**
 * The commands a controller may send.
 */
public final class CommandSet {
}
