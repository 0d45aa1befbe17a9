/*
 * Fills list rows with customer reviews: avatar, name, star rating, car model, date, the recomment
 * name, and collapsible review text above a four-column picture grid. A row may also carry a
 * follow-up review with its own text and pictures. getView binds one M_Assess per row and reuses
 * recycled views through a tagged ViewHolder. The expand state of each of the two text views is
 * kept per list position in two SparseArrays. The onExpand and onShrink callbacks write these
 * arrays, and getView reads them back, so a recycled row shows the state its new position had.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.hedgehog.ratingbar.RatingBar;
import com.galremex.auto.R;
import com.galremex.auto.model.M_Assess;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.ImageUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.imagePicker.ImageAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 评论
 */
public class AssessPointAdapter extends BaseListAdapter<M_Assess> implements ExpandableTextView.OnExpandListener{

	/**
	 * Measured width of the main review text, shared by all rows; stays 0 until the first posted
	 * measurement runs.
	 */
	private int tvAssessWidth;
	private int tvAssessAppendWidth;
	/**
	 * Each holds only the picture adapter built for the most recently bound row; every bind
	 * replaces it.
	 */
	private ImageAdapter imageAdapter;
	private ImageAdapter imageAdapterAppend;

	/**
	 * Keys are list positions, values the ExpandableTextView expand state; a position with no
	 * entry is treated as state 0.
	 */
	private SparseArray<Integer> mPositionsAndStates = new SparseArray<>();//用于复用的时候处理状态
	private SparseArray<Integer> mAppendPositionsAndStates = new SparseArray<>();


	public AssessPointAdapter(Context context, List<M_Assess> datas) {
		super(context, datas);
	}

	/**
	 * Bind order matters: the tag and listener are set on each text view before
	 * updateForRecyclerView, so a later expand or shrink reports the position this row now shows.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.auto_item_assess_detail, null, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		final M_Assess model = getData().get(position);

		mImageManager.loadCircleHead(model.getCommentHead(), holder.ivHead);
		holder.tvName.setText(model.getCommentName());
		holder.ratingBar.setStar(model.getCommentLevel());
		holder.tvCar.setText(model.getAutoModel());
		// Keeps the first ten characters of the comment timestamp and reformats them with the
		// pattern yyyy.MM.dd.
		holder.tvDate.setText(DateTimeUtil.dateFormat(model.getCommentAt().substring(0, 10), "yyyy.MM.dd"));
		holder.tvMerchant.setText(model.getRecommentName());

		// The width is only known after layout, so it is read in a posted Runnable; rows bound
		// before that runs pass 0 as the width.
		if (tvAssessWidth == 0) {
			holder.tvAssess.post(new Runnable() {
				@Override
				public void run() {
					tvAssessWidth = holder.tvAssess.getWidth();
				}
			});
		}

		// The position stored as the tag is what onExpand and onShrink use as the key into the
		// state array.
		holder.tvAssess.setTag(position);
		holder.tvAssess.setExpandListener(this);

		Integer state = mPositionsAndStates.get(position);
		holder.tvAssess.updateForRecyclerView(model.getCommentContent(), tvAssessWidth, state==null?0:state);

		// Picture fields hold comma-separated entries, so for example a value with three entries
		// gives three grid cells in four columns.
		if (!StringUtils.isBlank(model.getCommentPicture())) {
			holder.recyclerView.setVisibility(View.VISIBLE);
			imageAdapter = new ImageAdapter(mContext, Arrays.asList(model.getCommentPicture().split(",")));
			holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
			holder.recyclerView.setHasFixedSize(true);
			holder.recyclerView.setAdapter(imageAdapter);
			imageAdapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
				@Override
				public void onItemClick(int position) {
					ImageUtil.browserPics(model.getCommentPicture(), mContext, position);
				}
			});
		} else {
			// An empty adapter still replaces the old one, so a recycled row cannot show the
			// previous review's pictures.
			holder.recyclerView.setVisibility(View.GONE);
			imageAdapter = new ImageAdapter(mContext, new ArrayList<String>());
			holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
			holder.recyclerView.setHasFixedSize(true);
			holder.recyclerView.setAdapter(imageAdapter);
		}

		// An isReComment value of 0 hides the whole follow-up block; any other value shows it.
		if (model.getIsReComment() == 0) {
			holder.llAppend.setVisibility(View.GONE);
		} else {
			holder.llAppend.setVisibility(View.VISIBLE);
			// reCommentAt counts days after the first review: 0 gives the same-day text, and 3
			// gives "用户3天后追评".
			if (model.getReCommentAt() == 0) {
				holder.tvAppendDate.setText("用户当天追评");
			} else {
				holder.tvAppendDate.setText(String.format("用户%s天后追评", model.getReCommentAt()));
			}

			// Same lazy measurement as the main text, kept separately because the follow-up view
			// may be laid out at another width.
			if (tvAssessAppendWidth == 0) {
			    holder.tvAssessAppend.post(new Runnable() {
				@Override
				public void run() {
					tvAssessAppendWidth = holder.tvAssessAppend.getWidth();
				}
			});
			}

			holder.tvAssessAppend.setTag(position);
			holder.tvAssessAppend.setExpandListener(this);
			// Uses the follow-up comment's own saved state, kept apart from the main comment's.
			Integer appendState = mAppendPositionsAndStates.get(position);
			holder.tvAssessAppend.updateForRecyclerView(model.getReCommentContent(), tvAssessAppendWidth, appendState==null?0:appendState);

			// Same grid setup as the main pictures, with clicks browsing the follow-up picture
			// list instead.
			if (!StringUtils.isBlank(model.getReCommentPicture())) {
				holder.recyclerViewAppend.setVisibility(View.VISIBLE);
				imageAdapterAppend = new ImageAdapter(mContext, Arrays.asList(model.getReCommentPicture().split(",")));
				holder.recyclerViewAppend.setLayoutManager(new GridLayoutManager(mContext, 4));
				holder.recyclerViewAppend.setHasFixedSize(true);
				holder.recyclerViewAppend.setAdapter(imageAdapterAppend);
				imageAdapterAppend.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
					@Override
					public void onItemClick(int position) {
						ImageUtil.browserPics(model.getReCommentPicture(), mContext, position);
					}
				});
			} else {
				holder.recyclerViewAppend.setVisibility(View.GONE);
				imageAdapterAppend = new ImageAdapter(mContext, new ArrayList<String>());
				holder.recyclerViewAppend.setLayoutManager(new GridLayoutManager(mContext, 4));
				holder.recyclerViewAppend.setHasFixedSize(true);
				holder.recyclerViewAppend.setAdapter(imageAdapterAppend);
			}
		}

		return convertView;
	}

	/**
	 * Stores the view's new state under its tag position; views whose id is tv_assess_append go to
	 * the follow-up array, and all others go to the main array.
	 */
	@Override
	public void onExpand(ExpandableTextView view) {
		Object tag = view.getTag();
		// A view that was never bound has no Integer tag and is ignored.
		if (null != tag && tag instanceof Integer) {
			(view.getId() == R.id.tv_assess_append ? mAppendPositionsAndStates : mPositionsAndStates).put((Integer) tag, view.getExpandState());
		}
	}

	/**
	 * Mirrors onExpand, so the stored state follows the view in both directions.
	 */
	@Override
	public void onShrink(ExpandableTextView view) {
		Object tag = view.getTag();
		if (null != tag && tag instanceof Integer) {
			(view.getId() == R.id.tv_assess_append ? mAppendPositionsAndStates : mPositionsAndStates).put((Integer) tag, view.getExpandState());
		}
	}

	/**
	 * Holds the row's widgets so getView does not search the tree again on reuse; its fields are
	 * filled by the ViewHolder_ViewBinding class through ButterKnife.bind.
	 */
	static class ViewHolder{

		@BindView(R.id.iv_head) ImageView ivHead;
		@BindView(R.id.tv_assess_name) TextView tvName;
		@BindView(R.id.tv_car) TextView tvCar;
		@BindView(R.id.tv_date) TextView tvDate;
		@BindView(R.id.rating_bar_assess) RatingBar ratingBar;
		@BindView(R.id.ll_user) LinearLayout llUser;
		@BindView(R.id.tv_assess) ExpandableTextView tvAssess;
		@BindView(R.id.recyclerView) RecyclerView recyclerView;

		@BindView(R.id.tv_merchant) TextView tvMerchant;

		@BindView(R.id.tv_append_date) TextView tvAppendDate;
		@BindView(R.id.tv_assess_append) ExpandableTextView tvAssessAppend;
		@BindView(R.id.recyclerView_append) RecyclerView recyclerViewAppend;
		@BindView(R.id.ll_append) LinearLayout llAppend;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
