/*
 * Builds tag views for a selectable string tag group on top of TagAdapter, which holds the items,
 * the default selection and the style fields. This class compares a view with a string by its item
 * text, counts null or empty strings as empty, and creates each tag. Tags are larger here: wider
 * padding and 13 dip centered text.
 */
package com.galremex.park.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.galremex.library.adapter.TagAdapter;
import com.galremex.library.view.StringTagView;

import java.util.List;

public class StringTagAdapter extends TagAdapter<StringTagView, String> {

    public StringTagAdapter(Context context, List<String> tagList) {
        this(context, tagList, null);
    }

    public StringTagAdapter(Context context, List<String> tagList, List<String> defaultSelectItemList) {
        super(context, tagList, defaultSelectItemList);
    }

    @Override
    protected boolean checkIsItemSame(StringTagView tagView, String item) {
        // TextUtils.equals matches two nulls as well as equal text.
        return TextUtils.equals(tagView.getItem(), item);
    }

    @Override
    protected boolean checkIsItemNull(String item) {
        // Both null and "" are treated as empty.
        return TextUtils.isEmpty(item);
    }

    @Override
    protected StringTagView addTag(String tag) {
        StringTagView stringTagView = new StringTagView(getContext());
        stringTagView.setPadding(20, 10, 20, 10);

        TextView textView = stringTagView.getTextView();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.setGravity(Gravity.CENTER);

        // Style values come from inherited fields at creation time, so later changes to those
        // fields do not reach tags already built.
        stringTagView.setItemDefaultDrawable(itemDefaultDrawable);
        stringTagView.setItemSelectDrawable(itemSelectDrawable);
        stringTagView.setItemDefaultTextColor(itemDefaultTextColor);
        stringTagView.setItemSelectTextColor(itemSelectTextColor);
        stringTagView.setItem(tag);
        return stringTagView;
    }

}
