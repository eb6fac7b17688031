// Stand-in for FirebaseUI Auth (com.firebase.ui.auth.AuthUI).
package b.g.a.a;

import b.i.d.h_2;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Set;

public class c_2 {

    /** INSTANCES: one per app. */
    public static final IdentityHashMap<h_2, c_2> f = new IdentityHashMap<>();

    /** SUPPORTED_PROVIDERS. */
    public static final Set<String> c = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "google.com", "facebook.com", "twitter.com", "github.com", "password", "phone", "anonymous")));

    /** The app. */
    public final h_2 a_4;

    public c_2(h_2 app) {
        this.a_4 = app;
    }

    /** IdpConfig: a sign-in provider. */
    public static class a implements Serializable {

        /** The provider id. */
        public final String m;

        /**
         * Only the provider id is kept; the builders' build() passes no settings, whereas the
         * library's IdpConfig also carries a params bundle built from its builder's options.
         */
        a(String providerId) {
            if (!c.contains(providerId)) {
                throw new IllegalArgumentException("Unknown provider: " + providerId);
            }
            this.m = providerId;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof a && ((a) o).m.equals(m);
        }

        @Override
        public int hashCode() {
            return m.hashCode();
        }

        @Override
        public String toString() {
            return "IdpConfig{mProviderId='" + m + "'}";
        }

        /** EmailBuilder. */
        public static class c_3 {
            public a a() {
                return new a("password");
            }
        }

        /** GoogleBuilder. */
        public static class d_2 {
            public a a() {
                return new a("google.com");
            }
        }

        /** PhoneBuilder. */
        public static class e_2 {
            public a a() {
                return new a("phone");
            }
        }
    }
}
