// Stand-in for Google Mobile Ads SDK (internal rewarded ad loader interface).
package b.i.b.b.h.a;

import android.os.RemoteException;

/**
 * Loads a rewarded ad for a request and reports through the callback adapter.
 */
public interface r70 {
    void T4(AdRequestParcel request, e80 callback) throws RemoteException;
}
