// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings).
package b.i.d.h0;

public class p {

    /**
     * Unlike Firebase's settings, this stub keeps no fetch timeout, only the minimum fetch
     * interval.
     */
    private final long minimumFetchIntervalInSeconds;

    /** The second parameter is unused (the library's marker argument). */
    public p(b_2 builder, Object unused) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalInSeconds;
    }

    /** Builder. */
    public static class b_2 {

        private long minimumFetchIntervalInSeconds = 12 * 60 * 60;

        public b_2() {
        }

        /** setMinimumFetchIntervalInSeconds. */
        public b_2 a(long seconds) {
            if (seconds < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. "
                        + seconds + " is an invalid argument");
            }
            this.minimumFetchIntervalInSeconds = seconds;
            return this;
        }
    }
}
