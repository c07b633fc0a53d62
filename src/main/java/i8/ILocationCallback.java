/*
 * Binder interface that declares nothing beyond what IInterface requires.
 */
package i8;

import android.os.IInterface;

public interface ILocationCallback extends IInterface {
}
