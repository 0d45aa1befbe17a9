/*
 * Grid view that measures its full height, so inside a scrolling parent every row shows and the
 * parent does the scrolling.
 */
package com.galremex.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 可以让scrollviews子控件的gridview完全展示
 */
public class FixedGridView extends GridView {

    public FixedGridView(Context context) {
        super(context);
    }

    public FixedGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FixedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Integer.MAX_VALUE >> 2,如果不设置，就智能显示一行的的高度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The mode sits in a measure spec's top two bits, hence the shift; AT_MOST with this bound
        // lets the grid report all its rows' height, while the width spec passes through
        // unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
