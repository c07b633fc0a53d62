package t7;

import android.os.IInterface;

public interface w_2 extends IInterface {
}
