package com.galremex.library.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galremex.library.util.ImageManager;

/**
 * A header (or any block of views) that fills itself into a list or a container:
 * new XxxView(activity).fillView(data, listViewOrLayout). Subclasses inflate their views in
 * getView and add them to the given parent (addHeaderView for a ListView, addView otherwise).
 */
public abstract class HeaderViewInterface<T> {

    protected Activity mContext;
    protected LayoutInflater mInflate;
    protected ImageManager mImageManager;

    public HeaderViewInterface(Activity context) {
        this.mContext = context;
        this.mInflate = LayoutInflater.from(context);
        this.mImageManager = new ImageManager(context);
    }

    /** Builds the views for data and adds them to parent; a null parent does nothing. */
    public void fillView(T data, ViewGroup parent) {
        if (parent == null) {
            return;
        }
        getView(data, parent);
    }

    protected abstract void getView(T data, ViewGroup parent);
}
