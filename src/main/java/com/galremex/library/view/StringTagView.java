/*
 * A tag view whose item is a plain string, shown as the text of the inherited text view.
 */
package com.galremex.library.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.galremex.library.view.BaseTagView;

public class StringTagView extends BaseTagView<String> {

    public StringTagView(Context context) {
        this(context, null);
    }

    public StringTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public StringTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setItem(String item) {
        super.setItem(item);
        // Runs the base handling first, then shows the string itself as the label.
        textView.setText(item);
    }
}
