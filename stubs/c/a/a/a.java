// Stand-in for the Custom Tabs support AIDL (android.support.customtabs.ICustomTabsCallback) and its Stub (a_2).
package c.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface a extends IInterface {

    /** Stub: the local binder side of the callback. */
    abstract class a_2 extends Binder implements a {
        private static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsCallback";

        public a_2() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
