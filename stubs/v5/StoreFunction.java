package v5;

/**
 * Stand-in for Google datatransport's event-store function: apply gets the store's SQLiteDatabase
 * and returns the function's result.
 */
public interface StoreFunction {
    Object apply(Object db);
}
