/*
 * Builds tag views for a selectable string tag group. The base TagAdapter holds the list, the
 * default selection and the style fields, and this class supplies three things: how to compare a
 * view with a string, which strings count as empty, and how to create one tag. Tags here are
 * compact, with small padding and 11 dip centered text.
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

public class StringTag2Adapter extends TagAdapter<StringTagView, String> {

    public StringTag2Adapter(Context context, List<String> tagList) {
        this(context, tagList, null);
    }

    public StringTag2Adapter(Context context, List<String> tagList, List<String> defaultSelectItemList) {
        super(context, tagList, defaultSelectItemList);
    }

    @Override
    protected boolean checkIsItemSame(StringTagView tagView, String item) {
        // TextUtils.equals also treats two null strings as the same item.
        return TextUtils.equals(tagView.getItem(), item);
    }

    @Override
    protected boolean checkIsItemNull(String item) {
        // Both null and the empty string count as empty.
        return TextUtils.isEmpty(item);
    }

    @Override
    protected StringTagView addTag(String tag) {
        StringTagView stringTagView = new StringTagView(getContext());
        stringTagView.setPadding(10, 5, 10, 5);

        TextView textView = stringTagView.getTextView();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        textView.setGravity(Gravity.CENTER);

        // Drawables and colors are copied from inherited fields, so each tag takes whatever values
        // those fields hold when it is created.
        stringTagView.setItemDefaultDrawable(itemDefaultDrawable);
        stringTagView.setItemSelectDrawable(itemSelectDrawable);
        stringTagView.setItemDefaultTextColor(itemDefaultTextColor);
        stringTagView.setItemSelectTextColor(itemSelectTextColor);
        stringTagView.setItem(tag);
        return stringTagView;
    }

}
