// Stand-in for Firebase Remote Config's settings (FirebaseRemoteConfigSettings) and its builder.
package c5;

public class m_2 {
    private final long minimumFetchIntervalInSeconds;

    private m_2(long minimumFetchIntervalInSeconds) {
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    public static class b_2 {
        private long minimumFetchIntervalInSeconds = 43200;

        // setMinimumFetchIntervalInSeconds
        public b_2 d(long seconds) {
            // Negative values are stored here, whereas the library's builder rejects them with
            // IllegalArgumentException.
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        // build
        public m_2 c() {
            return new m_2(minimumFetchIntervalInSeconds);
        }
    }
}
