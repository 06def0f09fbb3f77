// Stand-in for androidx.appcompat's AppCompatActivity.
// It is a plain android.app.Activity and adds only registerForActivityResult for a runtime
// permission request (asked of the platform, answered from onRequestPermissionsResult).
package androidx.appcompat.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.util.SparseArray;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class AppCompatActivity extends Activity {
    /** Callbacks waiting for a permission answer, by request code. */
    private final SparseArray<ActivityResultCallback<Boolean>> permissionCallbacks = new SparseArray<>();

    public final ActivityResultLauncher<String> registerForActivityResult(ActivityResultContracts.RequestPermission contract, final ActivityResultCallback<Boolean> callback) {
        // Request codes from the top of the 16-bit range, one per registration.
        final int requestCode = 0xFFFF - permissionCallbacks.size();
        permissionCallbacks.put(requestCode, callback);
        return new ActivityResultLauncher<String>() {
            @Override
            public void launch(String permission) {
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermissions(new String[]{permission}, requestCode);
                } else {
                    callback.onActivityResult(checkPermission(permission, Process.myPid(), Process.myUid())
                            == PackageManager.PERMISSION_GRANTED);
                }
            }
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ActivityResultCallback<Boolean> callback = permissionCallbacks.get(requestCode);
        if (callback != null) {
            callback.onActivityResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
