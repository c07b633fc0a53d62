package m;

/** An action menu's item-click listener. */
public interface MenuItemClickListener {
}
