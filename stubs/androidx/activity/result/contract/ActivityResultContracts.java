// Stand-in for androidx.activity's ActivityResultContracts; RequestPermission is its contract
// whose input is a permission name and whose answer is whether it was granted.
package androidx.activity.result.contract;

public final class ActivityResultContracts {
    private ActivityResultContracts() {
    }

    public static final class RequestPermission {
    }
}
