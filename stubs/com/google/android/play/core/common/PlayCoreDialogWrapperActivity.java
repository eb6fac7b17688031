// Stand-in for Play Core (com.google.android.play.core.common.PlayCoreDialogWrapperActivity).
package com.google.android.play.core.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

/**
 * Runs the review flow's confirmation, if any, then reports the outcome to the caller's result
 * receiver (1 = ok, 2 = cancelled, 3 = failed) and finishes. Shows nothing of its own.
 */
public class PlayCoreDialogWrapperActivity extends Activity {
    private static final int RESULT_CODE_OK = 1;
    private static final int RESULT_CODE_CANCELED = 2;
    private static final int RESULT_CODE_FAILED = 3;
    private static final int REQUEST_CONFIRMATION = 0;

    private ResultReceiver mResultReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mResultReceiver = intent.getParcelableExtra("result_receiver");
        getWindow().getDecorView().setSystemUiVisibility(intent.getIntExtra("window_flags", 0));
        if (savedInstanceState != null) {
            // Recreated while the confirmation runs: its result still arrives in onActivityResult.
            return;
        }
        PendingIntent confirmation = intent.getParcelableExtra("confirmation_intent");
        if (confirmation == null) {
            reportAndFinish(RESULT_CODE_OK);
            return;
        }
        try {
            startIntentSenderForResult(confirmation.getIntentSender(), REQUEST_CONFIRMATION, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException | RuntimeException e) {
            Log.e("PlayCore", "Review confirmation could not start", e);
            reportAndFinish(RESULT_CODE_FAILED);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CONFIRMATION) {
            return;
        }
        if (resultCode == RESULT_OK) {
            reportAndFinish(RESULT_CODE_OK);
        } else if (resultCode == RESULT_CANCELED) {
            reportAndFinish(RESULT_CODE_CANCELED);
        } else {
            reportAndFinish(RESULT_CODE_FAILED);
        }
    }

    private void reportAndFinish(int code) {
        ResultReceiver receiver = mResultReceiver;
        mResultReceiver = null;
        if (receiver != null) {
            receiver.send(code, null);
        }
        finish();
    }
}
