/*
 * An empty base class that can be extended, with no state or behavior.
 */
package recycler;

public class ItemHolder {
}
