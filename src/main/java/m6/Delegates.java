/*
 * Each static method passes its arguments unchanged to one static method on e0_2 or f0_2 and
 * returns that result as is, adding no checks or conversions; getCode and transform go to e0_2,
 * and the other six go to f0_2.
 */
package m6;

public final class Delegates {
    public static final int getCode() {
        return e0_2.a();
    }

    public static final int pickInt(String first, int second, int third, int fourth) {
        return f0_2.a(first, second, third, fourth);
    }

    public static final long pickLong(String first, long second, long third, long fourth) {
        return f0_2.b(first, second, third, fourth);
    }

    public static final String transform(String first) {
        return e0_2.b(first);
    }

    public static final String combine(String first, String second) {
        return f0_2.c(first, second);
    }

    public static final boolean pickFlag(String first, boolean second) {
        return f0_2.d(first, second);
    }

    /**
     * The extra int fifth and Object sixth are forwarded after the three int choices; pickLongFor
     * does the same for longs.
     */
    public static int pickIntFor(String first, int second, int third, int fourth, int fifth, Object sixth) {
        return f0_2.e(first, second, third, fourth, fifth, sixth);
    }

    public static long pickLongFor(String first, long second, long third, long fourth, int fifth, Object sixth) {
        return f0_2.f(first, second, third, fourth, fifth, sixth);
    }
}
