// Stand-in for androidx.multidex's MultiDexApplication (short name b_2). On the JVM there is one
// class path and no secondary dex to install, so it is a plain android.app.Application.
package androidx.multidex;

import android.app.Application;

public class b_2 extends Application {
}
