// Stand-in for androidx.viewpager's PagerAdapter: supplies the pages that
// ViewPager shows.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    /** Adds the page at position to container and returns its key. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Removes the page that instantiateItem gave this key. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);
}
