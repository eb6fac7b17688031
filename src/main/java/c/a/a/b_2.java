/*
 * Declares a two-call Binder interface and a client proxy, a_2, that turns each call into a Parcel
 * transaction on a wrapped IBinder. Each proxy method writes the descriptor token and then its
 * argument. It then transacts with a fixed code, 2 for d4 and 3 for o1, rethrows any remote
 * exception through readException, and reads an int reply in which nonzero means true. Both
 * parcels are recycled in finally, so they go back to the pool even when the transaction throws.
 */
package c.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface b_2 extends IInterface {

    boolean d4(long flags) throws RemoteException;

    boolean o1(c.a.a.a callback) throws RemoteException;

    public static abstract class a extends Binder implements b_2 {

        public static final int m = 0;

        public static class a_2 implements b_2 {
            public IBinder m;

            public a_2(IBinder remote) {
                m = remote;
            }

            @Override
            public IBinder asBinder() {
                return m;
            }

            @Override
            public boolean d4(long flags) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    parcel.writeLong(flags);
                    m.transact(2, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt() != 0;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean o1(c.a.a.a callback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The cast means o1 accepts only c.a.a.a.a_2 callbacks; any other
                    // implementation throws ClassCastException before anything is sent.
                    parcel.writeStrongBinder((c.a.a.a.a_2) callback);
                    m.transact(3, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt() != 0;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }
        }
    }
}
