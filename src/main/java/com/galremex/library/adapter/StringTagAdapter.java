/*
 * Specialises the tag adapter for plain strings. Two tags match when their texts are equal, and a
 * null or empty string counts as no item. Each new tag is a StringTagView built with fixed padding
 * and centred 13dp text, then given the adapter's default and selected drawables and text colours
 * before the string is set. The two-argument constructor passes a null choose list.
 */
package com.galremex.library.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.galremex.library.view.StringTagView;

import java.util.List;

public class StringTagAdapter extends TagAdapter<StringTagView, String> {
    public StringTagAdapter(Context context, List<String> data) {
        this(context, data, null);
    }

    public StringTagAdapter(Context context, List<String> data, List<String> chooseArr) {
        super(context, data, chooseArr);
    }

    @Override
    protected boolean checkIsItemSame(StringTagView sTag, String data) {
        // TextUtils.equals also treats two nulls as the same item.
        return TextUtils.equals(sTag.getItem(), data);
    }

    @Override
    protected boolean checkIsItemNull(String data) {

        return TextUtils.isEmpty(data);
    }

    @Override
    protected StringTagView addTag(String data) {
        final StringTagView tag = new StringTagView(getContext());
        // setPadding takes pixels, while the text size below is in dp, so the padding does not
        // scale with screen density.
        tag.setPadding(20, 10, 20, 10);
        TextView textView = tag.getTextView();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.setGravity(Gravity.CENTER);

        tag.setItemDefaultDrawable(itemDefaultDrawable);
        tag.setItemSelectDrawable(itemSelectDrawable);

        tag.setItemDefaultTextColor(itemDefaultTextColor);
        tag.setItemSelectTextColor(itemSelectTextColor);
        tag.setItem(data);
        return tag;
    }
}
