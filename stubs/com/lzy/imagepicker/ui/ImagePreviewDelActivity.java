// Stand-in for ImagePicker's ImagePreviewDelActivity (com.lzy.imagepicker.ui, 0.5.x), which no registry
// serves here. Its screen is built in code: a pager over the images in EXTRA_IMAGE_ITEMS (starting at
// EXTRA_SELECTED_IMAGE_POSITION) under a bar with back, "n/total" and a delete button (id btn_del).
// Leaving answers setResult(ImagePicker.RESULT_CODE_BACK, intent with EXTRA_IMAGE_ITEMS = the images
// still kept).
package com.lzy.imagepicker.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends AppCompatActivity {
    protected ImagePicker imagePicker;
    protected ArrayList<ImageItem> mImageItems;
    protected int mCurrentPosition;
    protected View topBar;
    protected TextView mTitleCount;
    protected ViewPager mViewPager;
    private PagerAdapter mAdapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePicker = ImagePicker.getInstance();
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        Object items = getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        mImageItems = items instanceof ArrayList ? (ArrayList<ImageItem>) items : new ArrayList<ImageItem>();
        mCurrentPosition = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        buildViews();
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void buildViews() {
        FrameLayout content = new FrameLayout(this);
        content.setBackgroundColor(Color.BLACK);

        mViewPager = new ViewPager(this);
        mViewPager.setId(View.generateViewId());
        mAdapter = new ImagePageAdapter();
        mViewPager.setAdapter(mAdapter);
        content.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RelativeLayout bar = new RelativeLayout(this);
        bar.setBackgroundColor(0xCC303135);
        topBar = bar;
        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        back.setGravity(Gravity.CENTER);
        back.setPadding(dp(14), 0, dp(14), 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RelativeLayout.LayoutParams lpBack = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpBack.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(back, lpBack);

        mTitleCount = new TextView(this);
        mTitleCount.setTextColor(Color.WHITE);
        mTitleCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleCount.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpTitle.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(mTitleCount, lpTitle);

        ImageView btnDel = new ImageView(this);
        int delId = getResources().getIdentifier("btn_del", "id", getPackageName());
        if (delId != 0) btnDel.setId(delId);
        btnDel.setImageResource(android.R.drawable.ic_menu_delete);
        btnDel.setScaleType(ImageView.ScaleType.CENTER);
        btnDel.setPadding(dp(12), 0, dp(12), 0);
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        RelativeLayout.LayoutParams lpDel = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpDel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(btnDel, lpDel);
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48), Gravity.TOP));

        setContentView(content);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                updateTitle();
            }
        });
        if (mCurrentPosition < 0 || mCurrentPosition >= mImageItems.size()) mCurrentPosition = 0;
        mViewPager.setCurrentItem(mCurrentPosition, false);
        updateTitle();
    }

    private void updateTitle() {
        mTitleCount.setText(mImageItems.isEmpty() ? "" : (mCurrentPosition + 1) + "/" + mImageItems.size());
    }

    private void showDeleteDialog() {
        if (mImageItems.isEmpty()) return;
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("要删除这张照片吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mImageItems.remove(mCurrentPosition);
                        if (mImageItems.isEmpty()) {
                            onBackPressed();
                            return;
                        }
                        if (mCurrentPosition >= mImageItems.size()) mCurrentPosition = mImageItems.size() - 1;
                        mViewPager.setAdapter(mAdapter);
                        mViewPager.setCurrentItem(mCurrentPosition, false);
                        updateTitle();
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, mImageItems);
        setResult(ImagePicker.RESULT_CODE_BACK, intent);
        finish();
    }

    private class ImagePageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImageItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(ImagePreviewDelActivity.this);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            String path = mImageItems.get(position).path;
            ImageLoader loader = imagePicker.getImageLoader();
            if (loader != null) {
                loader.displayImage(ImagePreviewDelActivity.this, path, iv, dm.widthPixels, dm.heightPixels);
            } else if (path != null) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, o);
                o.inJustDecodeBounds = false;
                o.inSampleSize = Math.max(1, Math.max(o.outWidth / Math.max(1, dm.widthPixels), o.outHeight / Math.max(1, dm.heightPixels)));
                iv.setImageBitmap(BitmapFactory.decodeFile(path, o));
            }
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    topBar.setVisibility(topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
            container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
