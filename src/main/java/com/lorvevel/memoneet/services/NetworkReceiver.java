package com.lorvevel.memoneet.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import app.dialogs.DialogHelper;

import androidx.appcompat.app.AppCompatActivity;

public class NetworkReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ConnectivityManager connectivity =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // The dialog shows only when both mobile and Wi-Fi are disconnected.
            if (connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() ==
                    NetworkInfo.State.DISCONNECTED &&
                    connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() ==
                            NetworkInfo.State.DISCONNECTED) {

                // context must be an AppCompatActivity, and any other type throws here. A device lacking one
                // network type returns null above. Both cases end in the catch and produce only a
                // log line.
                DialogHelper.showInternetErrorDialog((AppCompatActivity) context);
            }
        } catch (Throwable e) {
            Log.e("Network", "Network Status Failed: ", e);
        }
    }
}
