package app.dispatch3;

/** The key every component registration is stored under. */
public final class DefaultComponent {
}
