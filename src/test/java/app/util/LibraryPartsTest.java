/*
 * Covers four bundled helpers through the calls shown: a receiver round-tripped through a Parcel
 * and then called over binder transactions, a proxy checked against a Binder that records each
 * transaction, a small matrix's get, set and text form, and VideoPlayerHelper.cueVideo choosing
 * between two player calls.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bundled result receiver, custom-tabs proxy, byte matrix and video cue helper. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    @Test
    public void resultReceiverSurvivesParcelAndSendReachesA() throws Exception {
        final List<String> results = new ArrayList<>();
        Parcel empty = Parcel.obtain();
        // A parcel holding only a null binder, rewound so the constructor reads from position 0.
        empty.writeStrongBinder(null);
        empty.setDataPosition(0);
        c.a.b.b.b_2 receiver = new c.a.b.b.b_2(empty) {
            @Override
            public void a(int resultCode, Bundle resultData) {
                results.add(resultCode + ":" + (resultData == null ? null : resultData.getString("k")));
            }
        };
        Parcel parcel = Parcel.obtain();
        receiver.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        c.a.b.b.b_2 copy = c.a.b.b.b_2.CREATOR.createFromParcel(parcel);
        // In one process a binder read back from a parcel is the same object, so the copy shares m
        // with the original.
        assertSame(receiver.m, copy.m);

        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        for (Bundle data : new Bundle[] {bundle, null}) {
            Parcel call = Parcel.obtain();
            call.writeInterfaceToken("android.support.v4.os.IResultReceiver");
            // Transaction layout: interface token, result code, then 1 and the bundle, or 0 with
            // no bundle.
            call.writeInt(data == null ? 2 : 1);
            call.writeInt(data == null ? 0 : 1);
            if (data != null) {
                data.writeToParcel(call, 0);
            }
            // Code 1, one-way, so no reply parcel is needed; both calls reach the original's a, as
            // results shows.
            copy.m.asBinder().transact(1, call, null, IBinder.FLAG_ONEWAY);
        }
        assertEquals(List.of("1:v", "2:null"), results);
    }

    @Test
    public void customTabsProxySendsWarmupAsCode2AndNewSessionAsCode3() throws Exception {
        final List<String> calls = new ArrayList<>();
        final c.a.a.a.a_2 callback = new c.a.a.a.a_2() { };
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                // Code 2 carries a long and code 3 a binder, compared by identity with the
                // callback.
                calls.add(code + ":" + (code == 2 ? data.readLong() : data.readStrongBinder() == callback));
                reply.writeNoException();
                // The reply is a no-exception header, then 1 for code 2 and 0 for code 3, which o1
                // returns as false.
                reply.writeInt(code == 2 ? 1 : 0);
                return true;
            }
        };
        c.a.a.b_2.a.a_2 proxy = new c.a.a.b_2.a.a_2(service);
        assertTrue(proxy.d4(7L));
        assertEquals(false, proxy.o1(callback));
        assertEquals(List.of("2:7", "3:true"), calls);
    }

    @Test
    public void byteMatrixGetSetAndToString() {
        // Width 3, height 2; the get and set calls take the column first, then the row.
        b.i.f.n.c.b_2 matrix = new b.i.f.n.c.b_2(3, 2);
        matrix.c(0, 0, true);
        matrix.b(2, 1, 1);
        matrix.b(1, 1, 2);
        assertEquals(1, matrix.a(2, 1));
        assertEquals(0, matrix.a(1, 0));
        // Each row prints every cell after a space: 1 and 0 as digits, the cell set to 2 as a
        // blank, so row 1 reads 0, blank, 1.
        assertEquals(" 1 0 0\n 0   1\n", matrix.toString());
    }

    @Test
    public void cueVideoCuesOrLoadsAndRejectsNullId() {
        final List<String> calls = new ArrayList<>();
        b.a.a.a.b.f_2 player = new b.a.a.a.b.f_2() {
            @Override
            public void h(String videoId, float startSeconds) {
                calls.add("load " + videoId + " " + startSeconds);
            }

            @Override
            public void f(String videoId, float startSeconds) {
                calls.add("cue " + videoId + " " + startSeconds);
            }
        };
        VideoPlayerHelper.cueVideo(player, true, "abc", 5f);
        VideoPlayerHelper.cueVideo(player, false, "xyz", 0f);
        // A null id throws before either player method runs, so only two calls are recorded.
        assertThrows(NullPointerException.class, () -> VideoPlayerHelper.cueVideo(player, true, null, 0f));
        assertEquals(List.of("cue abc 5.0", "load xyz 0.0"), calls);
    }
}
