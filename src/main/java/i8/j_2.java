package i8;

import android.os.IInterface;

public interface j_2 extends IInterface {
}
