package com.galremex.park.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's search bar (com.galremex.library.view.SearchView), plus the two setters the park
 * search screens use to put a text into it with the cursor at its end.
 */
public class SearchView extends com.galremex.library.view.SearchView {

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置搜索框文字
     */
    public void setStrSearch(String search) {
        getEtInput().setText(search);
    }

    /**
     * 光标移到文字末尾
     */
    public void setSelection(String search) {
        getEtInput().setSelection(search == null ? 0 : Math.min(search.length(), getEtInput().length()));
    }
}
