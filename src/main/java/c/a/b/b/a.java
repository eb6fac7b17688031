/*
 * Declares a result-receiver Binder interface. Its stub registers itself under the descriptor,
 * answers the descriptor query, and for code 1 reads a result code and an optional Bundle, then
 * passes them to send on b_2.b_3. Its proxy only wraps a remote IBinder.
 */
package c.a.b.b;

import android.os.IBinder;

public interface a extends android.os.IInterface {

    public static abstract class a_2 extends android.os.Binder implements a {

        public static final int m = 0;

        public a_2() {
            // Attaching the interface lets queryLocalInterface return this object to callers in
            // the same process.
            this.attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public boolean onTransact(int ordinal, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (ordinal) {
                case (IBinder.INTERFACE_TRANSACTION):
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                case 1:
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    int resultCode = data.readInt();
                    android.os.Bundle resultData;
                    // A leading int says whether a Bundle follows: 0 gives null, and any nonzero
                    // value means a parceled Bundle comes next.
                    if (data.readInt() != 0) {
                        resultData = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        resultData = null;
                    }
                    // The stub must be a b_2.b_3; any other subclass throws ClassCastException on
                    // code 1.
                    b_2.b_3 recv = (b_2.b_3) this;
                    recv.send(resultCode, resultData);
                    return true;
                default:
                    return super.onTransact(ordinal, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class a_3 implements a {
            public android.os.IBinder m;

            public a_3(android.os.IBinder iBinder) {
                m = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return m;
            }
        }
    }
}
