/*
 * Horizontal step bar that pairs a drawn indicator with a row of text labels. The setters
 * configure colours, icons and text size and return this for chaining, and setStepViewTexts hands
 * the step list to the indicator. Each time the indicator reports a draw through ondrawIndicator,
 * every label is rebuilt, centred under the indicator's circle centres and coloured by its step's
 * state.
 */
package com.galremex.library.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyachi.stepview.bean.StepBean;
import com.galremex.library.R;

import java.util.List;

/**
 * 
 * HorizontalStepView 横向
 * 
 */
public class MyHorizontalStepView extends LinearLayout implements
		MyHorizontalStepsViewIndicator.OnDrawIndicatorListener {

	private MyHorizontalStepsViewIndicator mStepsViewIndicator;
	private RelativeLayout mTextContainer;

	private TextView mTextView;

	private List<StepBean> mStepBeanList;
	/**
	 * Default colours are read from resources when the view is constructed. The setters override
	 * them, and the change takes effect at the next label rebuild.
	 */
	private int mUnComplectedTextColor = ContextCompat.getColor(getContext(), R.color.uncompleted_text_color);
	private int mComplectedTextColor =  ContextCompat.getColor(getContext(), android.R.color.white);
	/**
	 * Label size in sp; setTextSize ignores values of 0 or less.
	 */
	private int mTextSize=14;
	public MyHorizontalStepView(Context context) {
		this(context, null);
	}

	public MyHorizontalStepView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyHorizontalStepView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.library_horizontal_stepsview, this);
		mStepsViewIndicator = (MyHorizontalStepsViewIndicator) view.findViewById(R.id.steps_indicator);
		// Registering this view as the draw listener is what triggers label layout; without it, no
		// labels appear.
		mStepsViewIndicator.setOnDrawListener(this);
		mTextContainer = (RelativeLayout) view.findViewById(R.id.rl_text_container);
	}

	public MyHorizontalStepView setStepViewTexts(List<StepBean> stepsBeanList) {
		mStepBeanList = stepsBeanList;
		// Only stores the list and passes it on; the labels are built when the indicator next
		// reports a draw.
		mStepsViewIndicator.setStepNum(mStepBeanList);
		return this;
	}

	public MyHorizontalStepView setStepViewUnComplectedTextColor(int unComplectedTextColor) {
		mUnComplectedTextColor = unComplectedTextColor;
		return this;
	}

	public MyHorizontalStepView setStepViewComplectedTextColor(int complectedTextColor) {
		mComplectedTextColor = complectedTextColor;
		return this;
	}

	public MyHorizontalStepView setStepsViewIndicatorUnCompletedLineColor(@ColorInt int UnCompletedLineColor) {
		mStepsViewIndicator.setUnCompletedLineColor(UnCompletedLineColor);
		return this;
	}

	public MyHorizontalStepView setStepsViewIndicatorCompletedLineColor(@ColorInt int completedLineColor) {
		mStepsViewIndicator.setCompletedLineColor(completedLineColor);
		return this;
	}

	public MyHorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable defaultIcon) {
		mStepsViewIndicator.setDefaultIcon(defaultIcon);
		return this;
	}
	public MyHorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable completeIcon) {
		mStepsViewIndicator.setCompleteIcon(completeIcon);
		return this;
	}

	public MyHorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable attentionIcon) {
		mStepsViewIndicator.setAttentionIcon(attentionIcon);
		return this;
	}

	public MyHorizontalStepView setTextSize(int textSize) {
		if (textSize > 0) {
			mTextSize = textSize;
		}
		return this;
	}

	@Override
	public void ondrawIndicator() {
		// Labels are rebuilt from scratch on each call, so the old ones are removed first. Nothing
		// is added when the step list or the circle positions are missing or empty.
		if (mTextContainer != null) {
			mTextContainer.removeAllViews();
			List<Float> complectedXPosition = mStepsViewIndicator.getCircleCenterPointPositionList();
			if (mStepBeanList != null && complectedXPosition != null && complectedXPosition.size() > 0) {
				// Index i reads both lists, so the indicator must report at least one position per
				// step.
				for (int i = 0; i < mStepBeanList.size(); i++) {
					// mTextView holds only the most recently built label.
					mTextView = new TextView(getContext());
					mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
					mTextView.setText(mStepBeanList.get(i).getName());
					// Measuring with UNSPECIFIED specs gives the label's natural width before it
					// is placed.
					int w = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
					int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
					mTextView.measure(w, h);
					int width = mTextView.getMeasuredWidth();
					// Centres the label on its circle: a centre of 120 and a width of 40 give x =
					// 100. width / 2 is integer division, so a width of 41 also gives 20.
					mTextView.setX(complectedXPosition.get(i) - width / 2);
					mTextView.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					mStepBeanList.get(i).getState();
					// Undone steps use the uncompleted colour. The current step uses the completed
					// colour in normal weight, completed steps also turn bold, and any other state
					// keeps the TextView defaults.
					switch (mStepBeanList.get(i).getState()) {
						case StepBean.STEP_UNDO:
							mTextView.setTextColor(mUnComplectedTextColor);
							break;
						case StepBean.STEP_CURRENT:
							mTextView.setTextColor(mComplectedTextColor);
							break;
						case StepBean.STEP_COMPLETED:

							mTextView.setTypeface(null, Typeface.BOLD);
							mTextView.setTextColor(mComplectedTextColor);
							break;
						default:
							break;
					}
					mTextContainer.addView(mTextView);
				}
			}
		}
	}

}
