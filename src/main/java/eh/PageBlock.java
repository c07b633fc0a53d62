/*
 * Empty base type of block items; BlockItem extends it, and focus and selection use it.
 */
package eh;

public class PageBlock {
}
