// Stand-in for FirebaseUI Auth (com.firebase.ui.auth.data.model.FlowParameters).
package b.g.a.a.j.a;

import b.g.a.a.c_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The sign-in flow's settings, passed to the sign-in screen as an intent extra. */
public class b_2 implements Serializable {

    public final String appName;
    public final List<c_2.a> providers;
    public final int themeId;
    public final int logoId;
    public final String termsOfServiceUrl;
    public final String privacyPolicyUrl;
    public final boolean enableCredentials;
    public final boolean enableHints;
    public final boolean enableAnonymousUpgrade;
    public final boolean alwaysShowProviderChoice;
    public final String emailLink;
    /** AuthMethodPickerLayout; the stand-in has no custom layouts. */
    public final transient Object authMethodPickerLayout;

    public b_2(String appName, List<c_2.a> providers, int themeId, int logoId, String termsOfServiceUrl,
               String privacyPolicyUrl, boolean enableCredentials, boolean enableHints,
               boolean enableAnonymousUpgrade, boolean alwaysShowProviderChoice, String emailLink,
               Object authMethodPickerLayout) {
        if (appName == null) {
            throw new NullPointerException("appName cannot be null");
        }
        if (providers == null) {
            throw new NullPointerException("providers cannot be null");
        }
        this.appName = appName;
        this.providers = Collections.unmodifiableList(new ArrayList<>(providers));
        this.themeId = themeId;
        this.logoId = logoId;
        this.termsOfServiceUrl = termsOfServiceUrl;
        this.privacyPolicyUrl = privacyPolicyUrl;
        this.enableCredentials = enableCredentials;
        this.enableHints = enableHints;
        this.enableAnonymousUpgrade = enableAnonymousUpgrade;
        this.alwaysShowProviderChoice = alwaysShowProviderChoice;
        this.emailLink = emailLink;
        // The field is transient, so a layout given here arrives as null once the intent extra is
        // serialized, while the library's Parcelable FlowParameters carries it to the sign-in
        // screen.
        this.authMethodPickerLayout = authMethodPickerLayout;
    }
}
