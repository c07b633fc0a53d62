/*
 * Base for items that carry a title and a position; every item is enabled by default and reset
 * does nothing.
 */
package app.dispatch4;

public abstract class BaseItem {
                        public String title;
    public boolean isEnabled() { return true; }
           public void  reset  () {}
                        public int position;
}
