/*
 * Keeps its own copy of the picked images and, when there is room, one blank ImageItem at the end
 * that is drawn as the add tile. setImages() builds that list and sets isAdded, and getImages()
 * strips the blank again. Each holder decides from isAdded and its position whether it is the
 * tile. Images are drawn through ImagePicker's image loader, and clicks go to a single listener.
 */
package com.galremex.park.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片的九宫格
 * Shows the picked images and, while fewer than maxImgCount are picked, an add tile after them.
 * A click reports the image position, or BaseActivity.IMAGE_ITEM_ADD for the add tile.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    /**
     * Cap on picked images; the add tile shows only while the image count is below it.
     */
    private int maxImgCount;
    private Context mContext;
    private List<ImageItem> mData;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;
    /**
     * 是否显示添加按钮
     */
    private boolean isAdded;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public ImagePickerAdapter(Context mContext, List<ImageItem> data, int maxImgCount) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    /**
     * The list is copied, so the caller's list and the shown one can differ; a trailing add tile
     * (an empty ImageItem) is appended while there is room.
     */
    public void setImages(List<ImageItem> data) {
        // getItemCount() reads mData, so mData must be replaced before the size check. For
        // example, with maxImgCount 9 and 3 images the count is 3, a blank is added and 4 tiles
        // show; with 9 images no tile is added.
        mData = new ArrayList<ImageItem>(data);
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * 已选的图片（不含添加按钮）
     */
    public List<ImageItem> getImages() {
        if (isAdded) {
            // Drops the trailing blank and returns a fresh list; when there is no tile, the
            // adapter's own list is returned.
            return new ArrayList<ImageItem>(mData.subList(0, mData.size() - 1));
        } else {
            return mData;
        }
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView ivImg;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            // Setting the listener on each bind repeats the same object, since the holder itself
            // is the listener.
            itemView.setOnClickListener(this);
            // The tile is identified by its position, because only the last slot can hold it.
            if (isAdded && position == getItemCount() - 1) {
                ivImg.setImageResource(R.mipmap.iv_img_add);
                // A sentinel in place of a position, so the click handler can tell the tile from
                // an image.
                clickPosition = BaseActivity.IMAGE_ITEM_ADD;
            } else {
                ImageItem item = mData.get(position);
                // Without a configured loader or an Activity context, the image view keeps
                // whatever it showed before.
                if (ImagePicker.getInstance().getImageLoader() != null && mContext instanceof Activity) {
                    ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path, ivImg, 0, 0);
                }
                // Stored at bind time, so a click reports the position the holder was last bound
                // to.
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }
}
