// Stand-in for androidx.activity's ActivityResultLauncher (short name c_2): a(input) launches
// the request that it was registered for.
package androidx.activity.result;

public abstract class c_2<I> {
    public abstract void a(I input);
}
