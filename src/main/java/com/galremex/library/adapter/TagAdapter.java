/*
 * Keeps two lists in step with a TagFlowLayout: the tag views built from the data and the items
 * that are currently selected. bindLayout creates one view per item through addTag and marks it
 * selected when checkIsItemSame matches an entry of the selection. It also routes every tag's
 * listener to onTagClicked, which rebuilds the selection from the selected state the views hold.
 * The looks for the default and selected states are rounded rectangles and colours set up in the
 * constructor and kept in protected fields.
 */
package com.galremex.library.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.galremex.library.interfaces.OnFlexboxSubscribeListener;
import com.galremex.library.interfaces.TagWithListener;
import com.galremex.library.view.BaseTagView;
import com.galremex.library.view.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tags of a TagFlowLayout: one tag per non-empty item, those in the selection list
 * shown selected. Each tap changes the selection, which is reported whole through
 * OnFlexboxSubscribeListener.onSubscribe.
 */
public abstract class TagAdapter<V extends BaseTagView<T>, T> {

    private final Context context;
    private final List<T> data;
    private final List<T> selectItems = new ArrayList<>();
    private final List<V> tags = new ArrayList<>();
    private OnFlexboxSubscribeListener<T> onSubscribeListener;

    protected Drawable itemDefaultDrawable;
    protected Drawable itemSelectDrawable;
    protected int itemDefaultTextColor;
    protected int itemSelectTextColor;

    public TagAdapter(Context context, List<T> data, List<T> selectItems) {
        this.context = context;
        // A null data list becomes empty, so bindLayout builds no tags. The given selection is
        // added into this adapter's own list, so later changes to the caller's list do not affect
        // it.
        this.data = data == null ? new ArrayList<T>() : data;
        if (selectItems != null) {
            this.selectItems.addAll(selectItems);
        }
        float density = context.getResources().getDisplayMetrics().density;
        itemDefaultDrawable = roundRect(Color.WHITE, Color.parseColor("#CCCCCC"), density);
        itemSelectDrawable = roundRect(Color.parseColor("#FFF3EB"), Color.parseColor("#FF7A2F"), density);
        itemDefaultTextColor = Color.parseColor("#666666");
        itemSelectTextColor = Color.parseColor("#FF7A2F");
    }

    /**
     * The stroke is the density truncated to an int, at least 1 pixel, and the corner radius is
     * 4dp. At density 2.5 that gives a 2 px stroke and a 10 px radius.
     */
    private static Drawable roundRect(int fill, int stroke, float density) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fill);
        d.setStroke(Math.max(1, (int) density), stroke);
        d.setCornerRadius(4 * density);
        return d;
    }

    public Context getContext() {
        return context;
    }

    public void setOnSubscribeListener(OnFlexboxSubscribeListener<T> listener) {
        this.onSubscribeListener = listener;
    }

    /**
     * Returns the live list, which onTagClicked clears and refills on each tap.
     */
    public List<T> getSelectItems() {
        return selectItems;
    }

    /** Builds the tags into the layout, replacing what it held. */
    public void bindLayout(TagFlowLayout layout) {
        // Clearing both the layout and tags first means a repeated call rebuilds the tags instead
        // of adding duplicates.
        layout.removeAllViews();
        tags.clear();
        for (final T item : data) {
            if (checkIsItemNull(item)) {
                continue;
            }
            final V tag = addTag(item);
            boolean selected = false;
            for (T s : selectItems) {
                // An item is shown selected if any entry of the selection matches it. Items that
                // checkIsItemNull rejects never get a tag, so they can never be selected.
                if (checkIsItemSame(tag, s)) {
                    selected = true;
                    break;
                }
            }
            tag.setItemSelected(selected);
            tag.setListener(new TagWithListener<T>() {
                @Override
                public void onItemSelect(T selectedItem) {
                    onTagClicked(tag);
                }
            });
            tags.add(tag);
            layout.addView(tag);
        }
    }

    private void onTagClicked(V tag) {
        // The selection is rebuilt in layout order from each tag's isItemSelected, so it reflects
        // whatever state each tag holds when this runs.
        selectItems.clear();
        for (V t : tags) {
            if (t.isItemSelected()) {
                selectItems.add(t.getItem());
            }
        }
        if (onSubscribeListener != null) {
            // The listener gets a copy, so keeping or changing that list does not change
            // selectItems.
            onSubscribeListener.onSubscribe(new ArrayList<>(selectItems));
        }
    }

    protected abstract boolean checkIsItemSame(V tagView, T item);

    protected abstract boolean checkIsItemNull(T item);

    protected abstract V addTag(T item);
}
