/*
 * Sets one system property and checks that the int, flag, string and combining readers of
 * Delegates return its value, then clears it to see the passed-in fallbacks come back; clear()
 * removes the property after each test so no value leaks into others.
 */
package m6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** Delegates reads system properties through kotlinx-coroutines' helpers. */
public class DelegatesTest {
    private static final String KEY = "m6.delegates.test";

    @After
    public void clear() {
        System.clearProperty(KEY);
    }

    @Test
    public void readsSystemProperties() {
        System.setProperty(KEY, "7");
        assertEquals(7, Delegates.pickInt(KEY, 3, 1, 10));
        // Mask 4 | 8: min and max not given, so 1 and Integer.MAX_VALUE apply.
        assertEquals(7, Delegates.pickIntFor(KEY, 3, 100, 5, 12, null));
        assertEquals("7", Delegates.transform(KEY));
        assertEquals("7", Delegates.combine(KEY, "none"));

        System.setProperty(KEY, "true");
        assertTrue(Delegates.pickFlag(KEY, false));

        System.clearProperty(KEY);
        assertEquals(3, Delegates.pickInt(KEY, 3, 1, 10));
        assertEquals("none", Delegates.combine(KEY, "none"));
    }
}
