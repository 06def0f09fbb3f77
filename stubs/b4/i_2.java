// Stand-in for a Play services Task that is already complete: a listener added to it is called at once.
package b4;

public class i_2<T> {
    private final boolean successful;

    public i_2(boolean successful) {
        this.successful = successful;
    }

    // addOnCompleteListener
    public i_2<T> b(d_2<T> listener) {
        listener.onComplete(this);
        return this;
    }

    // isSuccessful
    public boolean m() {
        return successful;
    }
}
