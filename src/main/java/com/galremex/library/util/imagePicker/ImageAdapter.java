/*
 * Shows a list of image URL strings in a RecyclerView, one ImageView per entry, loading each
 * non-empty URL through an ImageManager built from the constructor's context. Taps on an image are
 * passed to an optional listener as the adapter position. The list is kept by reference, so the
 * caller must notify the adapter after changing it.
 */
package com.galremex.library.util.imagePicker;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.trinea.android.common.util.StringUtils;

import com.galremex.library.R;
import com.galremex.library.util.ImageManager;

import java.util.List;

/**
 * 图片列表
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder>
{
    private LayoutInflater mInflater;
    private Context mContext;
    private Activity mActivity;
    private List<String> mDatas;
    private ImageManager imageManager;
    private int selectedId;
    private OnItemClickLitener mOnItemClickLitener;

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView iv;

        public ViewHolder(View view)
        {
            super(view);
        }
    }

    @Override
    public int getItemCount()
    {
        // The list given to the constructor must not be null, because its size is the item count.
        return mDatas.size();
    }

    public ImageAdapter(Context context, List<String> datats)
    {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        // The cast means the context passed in must be an Activity, or construction throws
        // ClassCastException.
        mActivity= (Activity) context;
        mDatas = datats;
        imageManager=new ImageManager(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = mInflater.inflate(R.layout.auto_list_item_image, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The holder's constructor does not look up the image view, so it is set here once per
        // created holder.
        holder.iv = (ImageView) view.findViewById(R.id.iv_img);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        String url=mDatas.get(position);
        // Null or empty strings skip the load, so nothing is requested for them.
        if(!StringUtils.isEmpty(url)){
            imageManager.loadUrlImage(url,holder.iv);
        }
        // The listener is read when the click happens, so one set after binding still receives
        // clicks. The position reported is the one captured at bind time.
        holder.iv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(position);
                }
            }
        });
    }

    /**
     * 点击事件
     */
    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
