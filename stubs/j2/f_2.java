// Stand-in for the Mobile Ads AdRequest (compiled name f_2) and its builder.
package j2;

public class f_2 {

    public static class a_2 {
        // build
        public f_2 c() {
            return new f_2();
        }
    }
}
