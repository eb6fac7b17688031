package c.a.b.b;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class b_2 implements Parcelable {
    public a m;

    public b_2(Parcel in) {
        // A null binder leaves the receiver null.
        IBinder binder = in.readStrongBinder();
        a receiver;
        if (binder == null) {
            receiver = null;
        } else {
            android.os.IInterface iInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // Use the local implementation when it lives in this process, a proxy otherwise
            if ((iInterface != null) && (iInterface instanceof a)) {
                receiver = (a) iInterface;
            } else {
                receiver = new a.a_2.a_3(binder);
            }
        }
        this.m = receiver;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Locking ensures concurrent writes create at most one b_3, so every parcel carries the
        // same binder.
        synchronized (this) {
            if (this.m == null) {
                // The local stub is created lazily on first write, so that results arriving
                // through it call a() on this object.
                this.m = new b_3();
            }
            parcel.writeStrongBinder(this.m.asBinder());
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    public static final Parcelable.Creator<b_2> CREATOR = new Parcelable.Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel parcel) {
            return new b_2(parcel);
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };

    /**
     * A deriving class can override this method to handle the result from the server.
     */
    public void a(int resultCode, Bundle resultData) {
    }

    /**
     * Binds incoming transactions to this particular receiver instance.
     */
    public class b_3 extends a.a_2 {
        // Hands an incoming result to the enclosing receiver
        void send(int resultCode, Bundle resultData) {
            b_2.this.a(resultCode, resultData);
        }
    }
}
