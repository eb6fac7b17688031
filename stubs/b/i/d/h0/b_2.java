// Stand-in for Firebase Remote Config (the task body of setConfigSettingsAsync).
package b.i.d.h0;

import java.util.concurrent.Callable;

public class b_2 implements Callable<Void> {

    private final k remoteConfig;
    private final p settings;

    public b_2(k remoteConfig, p settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.setConfigSettings(settings);
        return null;
    }
}
