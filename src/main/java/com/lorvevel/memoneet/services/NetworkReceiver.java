package com.lorvevel.memoneet.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import app.dialogs.DialogHelper;

import d.b.c.h_2;

public class NetworkReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ConnectivityManager connectivity =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // Types 0 and 1 are mobile and Wi-Fi. The dialog shows only when both are
            // disconnected.
            if (connectivity.getNetworkInfo(0).getState() ==
                    NetworkInfo.State.DISCONNECTED &&
                    connectivity.getNetworkInfo(1).getState() ==
                            NetworkInfo.State.DISCONNECTED) {

                // context must be an h_2, and any other type throws here. A device lacking one
                // network type returns null above. Both cases end in the catch and produce only a
                // log line.
                DialogHelper.showInternetErrorDialog((h_2) context);
            }
        } catch (Throwable e) {
            Log.e("Network", "Network Status Failed: ", e);
        }
    }
}
