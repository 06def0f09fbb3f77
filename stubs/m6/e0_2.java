// Stand-in for kotlinx-coroutines' compiled system-property helpers (the processor count and
// the plain string read), under the short name m6.Delegates calls. It hands each call on to the
// served package, kotlinx.coroutines.internal.SystemPropsKt.
package m6;

import kotlinx.coroutines.internal.SystemPropsKt;

public final class e0_2 {
    private e0_2() {
    }

    /** Number of processors available to the process. */
    public static final int a() {
        return SystemPropsKt.getAVAILABLE_PROCESSORS();
    }

    /** The system property, or null when it is not set. */
    public static final String b(String propertyName) {
        return SystemPropsKt.systemProp(propertyName);
    }
}
