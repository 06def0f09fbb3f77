// Stand-in for androidx.multidex's MultiDexApplication. On the JVM there is one
// class path and no secondary dex to install, so it is a plain android.app.Application.
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
