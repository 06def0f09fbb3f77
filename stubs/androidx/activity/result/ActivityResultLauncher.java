// Stand-in for androidx.activity's ActivityResultLauncher: launch(input) launches the request that
// it was registered for.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
