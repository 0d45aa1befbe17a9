/*
 * Keeps its own copy of the chosen ImageItems in mData. When there is room, it adds one blank
 * ImageItem at the end, drawn as the "+" cell, and isAdded records whether that blank entry
 * exists. setImages rebuilds the copy and the flag, getImages strips the blank entry again, and
 * onBindViewHolder uses the flag and the position to tell the add cell from photo cells. Each cell
 * is built in code as a FrameLayout holding an image with a "+" label over it.
 */
package com.galremex.library.util.imagePicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen photos in a grid, followed by an "add" cell while fewer than maxImgCount are
 * chosen. A tap reports the photo's index, or IMAGE_ITEM_ADD (-1) for the add cell.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    public static final int IMAGE_ITEM_ADD = -1;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context mContext;
    private final int maxImgCount;
    /**
     * Includes the trailing blank entry when isAdded is true, so its size counts cells, not
     * photos.
     */
    private List<ImageItem> mData;
    private boolean isAdded;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows these photos (a copy of the list is kept), plus the add cell if there is room. */
    public void setImages(List<ImageItem> data) {
        // getItemCount here counts only the copied photos, because the blank entry is not added
        // yet. Example: with a maximum of 9, three photos give 3 < 9, so a fourth entry becomes
        // the add cell; nine photos give no add cell.
        mData = new ArrayList<>(data == null ? new ArrayList<ImageItem>() : data);
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /** The chosen photos, without the add cell. */
    public List<ImageItem> getImages() {
        if (isAdded) {
            // Drops the last entry, which is the blank add item.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        }
        return new ArrayList<>(mData);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(mContext);
        // The row height is a third of the parent's width, e.g. 1080 px gives 360 px. If the
        // parent has no width yet, the height wraps its content.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
        // 4 dp of padding converted to pixels, e.g. 12 px at density 3.
        int pad = (int) (4 * mContext.getResources().getDisplayMetrics().density);
        cell.setPadding(pad, pad, pad, pad);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        ImageView iv = new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setBackgroundColor(Color.parseColor("#F2F2F2"));
        cell.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView plus = new TextView(mContext);
        plus.setText("+");
        plus.setTextSize(32);
        plus.setTextColor(Color.GRAY);
        plus.setGravity(Gravity.CENTER);
        cell.addView(plus, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new SelectedPicViewHolder(cell, iv, plus);
    }

    @Override
    public void onBindViewHolder(final SelectedPicViewHolder holder, int position) {
        // Only the last position is the add cell, and only while the blank entry exists.
        final boolean addCell = isAdded && position == getItemCount() - 1;
        if (addCell) {
            holder.ivImg.setImageDrawable(null);
            holder.tvAdd.setVisibility(View.VISIBLE);
        } else {
            holder.tvAdd.setVisibility(View.GONE);
            ImageItem item = mData.get(position);
            // An image is requested only through ImagePicker's configured loader, and only when
            // the context is an Activity; otherwise no load is started.
            if (ImagePicker.getInstance().getImageLoader() != null && mContext instanceof Activity) {
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path, holder.ivImg, 0, 0);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // addCell is captured at bind time, while photo cells report the holder's
                    // current adapter position at the moment of the tap.
                    listener.onItemClick(v, addCell ? IMAGE_ITEM_ADD : holder.getAdapterPosition());
                }
            }
        });
    }

    static class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImg;
        final TextView tvAdd;

        SelectedPicViewHolder(View itemView, ImageView ivImg, TextView tvAdd) {
            super(itemView);
            this.ivImg = ivImg;
            this.tvAdd = tvAdd;
        }
    }
}
