// Stand-in for the Play services tasks OnCompleteListener.
package b4;

public interface d_2<T> {
    void onComplete(i_2<T> task);
}
