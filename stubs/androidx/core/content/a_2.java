// Stand-in for androidx.core's ContextCompat, under the short name most callers use: the colour
// of a resource and the platform's answer to a permission check.
package androidx.core.content;

import android.content.Context;
import android.os.Build;
import android.os.Process;

public class a_2 {
    protected a_2() {
    }

    /** checkSelfPermission: PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** getColor: the colour of the resource, in the context's theme. */
    public static int c(Context context, int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColor(id);
        }
        return context.getResources().getColor(id);
    }
}
