// Stand-in for the GIF library's GifTextView: the served library decodes GIFs through native code
// that does not load on the JVM. This one is a plain TextView that shows the drawable it is given as
// its background (a still picture, no animation).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class GifTextView extends TextView {

    public GifTextView(Context context) {
        super(context);
    }

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
