package m6;

/**
 * Stand-in for the Play-services client library's version holder (renamed in the app's build):
 * a holds the lowest Play-services version this client works with.
 */
public final class e {

    public static int a = 12451000;
}
