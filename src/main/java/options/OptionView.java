package options;

import android.content.Context;
import android.widget.Switch;

import org.telegram.ui.Wallet.SettingItem;

/** A settings row with a switch; onToggle runs when the person flips it. */
public class OptionView extends Switch {
    public final SettingItem item;
    public final int style;

    public OptionView(Context context, SettingItem item, int style) {
        super(context);
        this.item = item;
        this.style = style;
        setOnCheckedChangeListener((button, checked) -> onToggle());
    }

    public void onToggle() {
    }
}
