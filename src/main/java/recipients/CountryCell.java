/*
 * A view row holding one Country whose default_name comes from the constructor. getCountry returns
 * that same instance, so changes made through it show up in the cell.
 */
package recipients;

import android.content.Context;
import android.view.View;

/**
 * A row for a country.
 */
public final class CountryCell extends View {

    public static final class Country {
        public String default_name;
    }

    public final Country country = new Country();

    public CountryCell(Context context, String name) {
        super(context);
        country.default_name = name;
    }

    public Country getCountry() {
        return country;
    }
}
