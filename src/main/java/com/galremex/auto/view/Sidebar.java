/*
 * Vertical index bar for a brand list. It draws a column of section letters. While it is touched,
 * it shows the letter under the finger in a floating header and scrolls the list to the adapter's
 * section with the same text. The list, header and adapter come in through setters, and the header
 * must be set before touching starts. setSections can replace the letters.
 */
package com.galremex.auto.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.adapter.home.AutoBrandAdapter;
import com.galremex.library.util.DensityUtil;

public class Sidebar extends View {
	private Context context;
	private String[] sections = { "", "#", "A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z" };
	private Paint paint;
	private RoundTextView header;
	private ListView mListView;
	private AutoBrandAdapter autoBrandAdapter;
	/**
	 * Row height in pixels. onDraw sets it to 30, and sectionForPoint uses it to map a touch to a
	 * row.
	 */
	private float height;

	public void setListView(ListView _listView) {
		mListView = _listView;
	}

	public void setHeader(RoundTextView _header) {
		header = _header;
	}

	public void setColor(int value) {
		paint.setColor(value);
	}
	public void setAutoBrandAdapter(AutoBrandAdapter _adapter) {
		autoBrandAdapter = _adapter;
	}

	// Drops the first entry of the given sections
	public void setSections(String[] _sections) {
		String[] strings = new String[_sections.length - 1];
		System.arraycopy(_sections, 1, strings, 0, strings.length);
		sections = strings;
		invalidate();
	}

	public Sidebar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(DensityUtil.sp2px(context, 10));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Each letter is centred horizontally and placed with its baseline at 30 px times its
		// one-based index, so index 0 sits at y=30 and index 2 at y=90.
		float widthCenter = getWidth() / 2;
		height = 30;
		for (int i = sections.length - 1; i > -1; i--) {
			canvas.drawText(sections[i], widthCenter, height * (i + 1),
					paint);
		}
	}

	private int sectionForPoint(float y) {
		// Truncating divide, then clamp. With height 30, y=95 gives row 3, negative y ends at 0,
		// and anything below the last row maps to the last index.
		int sectionIndex = (int)(y / height);
		if (sectionIndex < 0) {
			sectionIndex = 0;
		}
		if (sectionIndex > sections.length - 1) {
			sectionIndex = sections.length - 1;
		}
		return sectionIndex;
	}

	private void setHeaderTextAndscroll(MotionEvent event) {
		if (mListView == null) return;
		String headerText = sections[sectionForPoint(event.getY())];
		header.setText(headerText);
		try {
			String[] sections = (String[])autoBrandAdapter.getSections();
			for (int i = sections.length - 1; i > -1; i--) {
				// Matching is by text, so the touched letter must appear in the adapter's
				// sections; if none matches, the list does not move.
				if(sections[i].equals(headerText)) {
					mListView.setSelection(autoBrandAdapter.getPositionForSection(i));
					break;
				}
			}
		} catch (Exception e) {
			Log.e("djy", e.getMessage());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		// Returning true on down is what makes the view receive the following move and up events.
		case MotionEvent.ACTION_DOWN:
			setHeaderTextAndscroll(event);
			header.setVisibility(View.VISIBLE);
			setBackgroundResource(R.drawable.auto_sidebar_background_pressed);
			return true;
		case MotionEvent.ACTION_UP:
			header.setVisibility(View.INVISIBLE);
			setBackgroundColor(Color.TRANSPARENT);
			return true;
		case MotionEvent.ACTION_MOVE:
			setHeaderTextAndscroll(event);
			return true;
		case MotionEvent.ACTION_CANCEL:
			header.setVisibility(View.INVISIBLE);
			setBackgroundColor(Color.TRANSPARENT);
			return true;
		}

		return super.onTouchEvent(event);
	}

}
