package v5;

/**
 * Stand-in for Google datatransport's event-store function (renamed in the app's build): apply
 * gets the store's SQLiteDatabase and returns the function's result.
 */
public interface b_2 {
    Object apply(Object db);
}
