// Stand-in for Play Core in-app updates (com.google.android.play.core.appupdate.AppUpdateManagerFactory).
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

/**
 * Makes the update manager. There is no store here, so the only version on offer is the installed
 * one: the check answers "no update available" (on the main thread), and no update flow starts.
 */
public final class AppUpdateManagerFactory {

    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        Context app = context.getApplicationContext();
        return new LocalAppUpdateManager(app != null ? app : context);
    }

    private static final class LocalAppUpdateManager implements AppUpdateManager {
        private final Context mContext;

        LocalAppUpdateManager(Context context) {
            mContext = context;
        }

        @Override
        public Task<AppUpdateInfo> getAppUpdateInfo() {
            final b.i.b.d.a.i.n<AppUpdateInfo> source = new b.i.b.d.a.i.n<>();
            final String packageName = mContext.getPackageName();
            final PackageManager pm = mContext.getPackageManager();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        PackageInfo installed = pm.getPackageInfo(packageName, 0);
                        source.setResult(new AppUpdateInfo(packageName, installed.getLongVersionCode(),
                                UpdateAvailability.UPDATE_NOT_AVAILABLE));
                    } catch (PackageManager.NameNotFoundException e) {
                        source.setException(e);
                    }
                }
            });
            return source.a;
        }

        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity,
                int requestCode) {
            // No store runs update flows here, so no flow starts.
            return false;
        }
    }
}
