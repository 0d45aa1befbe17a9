/*
 * Holds the items behind an Android list view and answers the adapter's count, item and id queries
 * from one backing list. The plain mutators (add, remove, clearAll, addALL) change the list
 * without telling the view. The *OneRecord methods and both setData overloads change the list and
 * then call notifyDataSetChanged so the view redraws. Subclasses write getView using the shared
 * inflater, context and image manager.
 */
package com.galremex.library.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.galremex.library.util.ImageManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<E> extends BaseAdapter {
	protected LayoutInflater mInflater;
	protected Context mContext;
	protected Activity mActivity;
	protected ImageManager mImageManager;

	public BaseListAdapter(Context context) {
		this.mContext = context;
		// The context must be an Activity, or this cast throws ClassCastException.
		mActivity =(Activity)mContext;
		mInflater = LayoutInflater.from(context);
		mImageManager = new ImageManager(context);
	}

	public BaseListAdapter(Context context, List<E> newData) {
		this(context);
		// The field initializer has already run inside this(context), so this replaces the empty
		// ArrayList, and the adapter then reads and writes the caller's list itself.
		mList = newData;
	}

	private List<E> mList = new ArrayList<>();

	@Override
	public int getCount() {
		return mList.size();
	}

	public void clearAll () {
		mList.clear();
	}

	public List<E> getData () {
		return mList;
	}

	public void addALL(List<E> newData) {
		// A null or empty list leaves the current items as they are.
		if (newData == null || newData.size() == 0) {
			return;
		}
		mList.addAll(newData);
	}
	
	public void add(E newData) {
		mList.add(newData);
	}

	public void add(E newData, int position) {
		mList.add(position,newData);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift whenever items are inserted or removed before it.
		return position;
	}

	@Override
	public E getItem(int position) {
		return mList.get(position);
	}

	public void remove(E t) {
		mList.remove(t);
	}

	public void remove(int position) {
		mList.remove(position);
	}

	public void refreshOneRecord(E t , int position) {
		getData().set(position, t);
		notifyDataSetChanged();
	}

	public void removeOneRecord(int position) {
		getData().remove(position);
		notifyDataSetChanged();
	}

	public void addOneRecord(E t) {
		getData().add(t);
		notifyDataSetChanged();
	}

	public void addOneRecord(E t, int position) {
		getData().add(position, t);
		notifyDataSetChanged();
	}

	public void setData(List<E> data) {
		clearAll();
		addALL(data);
		notifyDataSetChanged();
	}

	public void setData(List<E> data, boolean noClear) {
		// With noClear true the new items are appended, e.g. 3 old plus 2 new gives getCount 5.
		if (! noClear) {
			clearAll();
		}
		addALL(data);
		notifyDataSetChanged();
	}
}
