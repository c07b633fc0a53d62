package mh;

/** An update. */
public final class Update {
}
