// Stand-in for Play Core in-app review (result receiver of the review flow).
package b.i.b.d.a.g;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import b.i.b.d.a.i.n;

/**
 * Completes the review flow's task when the wrapper activity reports back, whatever the code (the
 * flow never tells the app whether a review was left).
 */
public class b_2 extends ResultReceiver {
    private final n<Void> mSource;

    public b_2(Handler handler, n<Void> source) {
        super(handler);
        mSource = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        mSource.setResult(null);
    }
}
