/*
 * Supplies the pages of a ViewPager slideshow, each inflated from slides_layout with one image,
 * heading and description chosen by page position. getCount takes the page count from headings.
 * instantiateItem inflates a page, adds it to the container and returns that view as the page key.
 * destroyItem removes that view again.
 */
package me.elravia.health.elravia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

public class SliderAdapter extends PagerAdapter {

    /**
     * Used in every instantiateItem call to obtain the layout inflater, so it must be set from the
     * constructor on.
     */
    Context context;

    LayoutInflater layoutInflater;

    public SliderAdapter(Context context){
        this.context = context;
    }

    //images arrays
    int[] images = {
            R.drawable.first_slider_img,
            R.drawable.second_slider_img,
            R.drawable.third_slider_img,
            R.drawable.fourth_slider_img,
            R.drawable.fifth_slider_img2
    };

    //headings array
    int[] headings = {
            R.string.first_slider_title,
            R.string.second_slider_title,
            R.string.third_slider_title,
            R.string.forth_slider_title,
            R.string.fifth_slider_title
    };

    //desc array
    int[] descriptions = {
            R.string.first_slider_desc,
            R.string.second_slider_desc,
            R.string.third_slider_desc,
            R.string.forth_slider_desc,
            R.string.fifth_slider_desc
    };

    /**
     * Five pages, taken from headings.length; images and descriptions are indexed by the same
     * position, so each must hold at least five entries.
     */
    @Override
    public int getCount() {
        return headings.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, so this identity check matches a view to the
        // object instantiateItem returned; the cast requires the root of slides_layout to be a
        // LinearLayout.
        return view == (LinearLayout) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false so inflate returns the page view itself, which is then added to
        // the container explicitly, as PagerAdapter expects.
        View view = layoutInflater.inflate(R.layout.slides_layout, container, false);

        ImageView slideImage = (ImageView) view.findViewById(R.id.slider_img);
        TextView slideHeading = (TextView) view.findViewById(R.id.slider_heading);
        TextView slideDesc = (TextView) view.findViewById(R.id.slider_desc);

        slideImage.setImageResource(images[position]);
        slideHeading.setText(headings[position]);
        slideDesc.setText(descriptions[position]);

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
