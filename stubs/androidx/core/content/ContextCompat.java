// Stand-in for androidx.core's ContextCompat under its readable name: a thin subclass of a_2
// (the short name), which holds the members.
package androidx.core.content;

import android.content.Context;

public class ContextCompat extends a_2 {
    protected ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return c(context, id);
    }
}
