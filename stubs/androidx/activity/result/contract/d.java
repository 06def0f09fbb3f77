// Stand-in for androidx.activity's ActivityResultContracts (short name d); c_2 is its
// RequestPermission contract: the input is a permission name, the answer whether it was granted.
package androidx.activity.result.contract;

public final class d {
    private d() {
    }

    public static final class c_2 {
    }
}
