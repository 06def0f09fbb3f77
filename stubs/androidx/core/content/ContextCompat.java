// Stand-in for androidx.core's ContextCompat: the colour of a resource and the platform's answer
// to a permission check.
package androidx.core.content;

import android.content.Context;
import android.os.Build;
import android.os.Process;

public class ContextCompat {
    protected ContextCompat() {
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** The colour of the resource, in the context's theme. */
    public static int getColor(Context context, int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColor(id);
        }
        return context.getResources().getColor(id);
    }
}
