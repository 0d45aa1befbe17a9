/*
 * A FrameLayout wrapping one TextView whose background and text colour follow a selected flag.
 * Every style setter and the flag setter call refreshState, so the look matches the latest values.
 * A click flips the flag, then tells the TagWithListener which item was tapped.
 */
package com.galremex.library.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galremex.library.interfaces.TagWithListener;

/**
 * One selectable tag of a TagFlowLayout: a text with separate background and text colour for
 * its normal and selected states. A tap toggles the selection and reports the item.
 */
public class BaseTagView<T> extends FrameLayout implements View.OnClickListener {

    protected TextView textView;
    private T item;
    private boolean itemSelected;
    private Drawable itemDefaultDrawable;
    private Drawable itemSelectDrawable;
    private int itemDefaultTextColor;
    private int itemSelectTextColor;
    private TagWithListener<T> listener;

    public BaseTagView(Context context) {
        this(context, null);
    }

    public BaseTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Both colours start as the TextView's own colour, so a tag with no colours set looks the
        // same whether selected or not.
        itemDefaultTextColor = textView.getCurrentTextColor();
        itemSelectTextColor = itemDefaultTextColor;
        setOnClickListener(this);
    }

    public void setItem(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setItemDefaultDrawable(Drawable drawable) {
        itemDefaultDrawable = drawable;
        refreshState();
    }

    public void setItemSelectDrawable(Drawable drawable) {
        itemSelectDrawable = drawable;
        refreshState();
    }

    public void setItemDefaultTextColor(int color) {
        itemDefaultTextColor = color;
        refreshState();
    }

    public void setItemSelectTextColor(int color) {
        itemSelectTextColor = color;
        refreshState();
    }

    public void setListener(TagWithListener<T> listener) {
        this.listener = listener;
    }

    public boolean isItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(boolean selected) {
        itemSelected = selected;
        refreshState();
    }

    private void refreshState() {
        Drawable bg = itemSelected ? itemSelectDrawable : itemDefaultDrawable;
        // Each tag gets a fresh, mutated copy, so one Drawable passed to many tags is not shared
        // between views. A drawable without a constant state is used as given.
        if (bg != null && bg.getConstantState() != null) {
            bg = bg.getConstantState().newDrawable().mutate();
        }
        setBackground(bg);
        textView.setTextColor(itemSelected ? itemSelectTextColor : itemDefaultTextColor);
    }

    @Override
    public void onClick(View v) {
        // The flag flips before the listener runs, so isItemSelected() inside the callback already
        // returns the new state.
        setItemSelected(!itemSelected);
        if (listener != null) {
            listener.onItemSelect(item);
        }
    }
}
