// Stand-in for Play Core in-app updates (com.google.android.play.core.appupdate.AppUpdateInfo).
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * What the store knows about an app: the version it offers and whether that is an update.
 */
public class AppUpdateInfo {
    private final String mPackageName;
    private final long mAvailableVersionCode;
    private final int mUpdateAvailability;

    public AppUpdateInfo(String packageName, long availableVersionCode, int updateAvailability) {
        mPackageName = packageName;
        mAvailableVersionCode = availableVersionCode;
        mUpdateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return mUpdateAvailability;
    }

    /** Only an available update can be started, as a flexible or an immediate one. */
    public boolean isUpdateTypeAllowed(int type) {
        // In the library, whether a type is allowed also depends on the Play Store's own checks
        // for that type. Here any available update allows both types.
        return mUpdateAvailability == UpdateAvailability.UPDATE_AVAILABLE
                && (type == AppUpdateType.FLEXIBLE || type == AppUpdateType.IMMEDIATE);
    }

    @Override
    public String toString() {
        return "AppUpdateInfo{" + mPackageName + ", availableVersionCode=" + mAvailableVersionCode
                + ", updateAvailability=" + mUpdateAvailability + "}";
    }
}
