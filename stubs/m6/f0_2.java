// Stand-in for kotlinx-coroutines' compiled system-property helpers (string, boolean, and int or
// long within bounds, with their default-argument forms), under the short name m6.Delegates
// calls. It hands each call on to the served package, kotlinx.coroutines.internal.SystemPropsKt.
package m6;

import kotlinx.coroutines.internal.SystemPropsKt;

public final class f0_2 {
    private f0_2() {
    }

    public static final int a(String propertyName, int defaultValue, int minValue, int maxValue) {
        return SystemPropsKt.systemProp(propertyName, defaultValue, minValue, maxValue);
    }

    public static final long b(String propertyName, long defaultValue, long minValue, long maxValue) {
        return SystemPropsKt.systemProp(propertyName, defaultValue, minValue, maxValue);
    }

    public static final String c(String propertyName, String defaultValue) {
        return SystemPropsKt.systemProp(propertyName, defaultValue);
    }

    public static final boolean d(String propertyName, boolean defaultValue) {
        return SystemPropsKt.systemProp(propertyName, defaultValue);
    }

    /**
     * Kotlin's default-argument form: mask bit 4 means minValue was not given (1), bit 8 that
     * maxValue was not given (Integer.MAX_VALUE). The last argument is Kotlin's unused marker.
     */
    public static int e(String propertyName, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
        if ((mask & 4) != 0) minValue = 1;
        if ((mask & 8) != 0) maxValue = Integer.MAX_VALUE;
        return a(propertyName, defaultValue, minValue, maxValue);
    }

    /** As e, for long: bit 4 gives minValue 1, bit 8 maxValue Long.MAX_VALUE. */
    public static long f(String propertyName, long defaultValue, long minValue, long maxValue, int mask, Object marker) {
        if ((mask & 4) != 0) minValue = 1L;
        if ((mask & 8) != 0) maxValue = Long.MAX_VALUE;
        return b(propertyName, defaultValue, minValue, maxValue);
    }
}
