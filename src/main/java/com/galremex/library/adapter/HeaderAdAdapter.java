/*
 * Feeds a ViewPager a fixed list of ImageViews. With two or more images it reports
 * Integer.MAX_VALUE pages so the pager can scroll without end, and it maps each page index back
 * onto the list with a modulo. The same views are reused rather than created, so instantiateItem
 * detaches an image before adding it, and destroyItem leaves it attached.
 */
package com.galremex.library.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class HeaderAdAdapter extends PagerAdapter {

    private Context mContext;
    private List<ImageView> ivList;
    /**
     * Stays 0 when the list is null or empty, so the pager then asks for no page.
     */
    private int count = 0;

    public HeaderAdAdapter(Context context, List<ImageView> ivList) {
        mContext = context;
        this.ivList = ivList;
        if (ivList != null && ivList.size() > 0) {
            count = ivList.size();
        }
    }

    @Override
    public int getCount() {
        if (count <= 1) {
            return count;
        }
        // With 3 images, page 7 maps to 7 % 3 = 1, the second image.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        position = position % count;

        ImageView view = ivList.get(position);

        // The same ImageView can still be attached for another page with the same index modulo
        // count, and addView throws IllegalStateException for a view that already has a parent.
        container.removeView(view);

        container.addView(view);

        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
