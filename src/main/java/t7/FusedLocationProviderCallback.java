/*
 * A binder interface type with no methods beyond IInterface's asBinder.
 */
package t7;

import android.os.IInterface;

public interface FusedLocationProviderCallback extends IInterface {
}
