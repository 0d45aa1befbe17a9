/*
 * Shows one month of bills for the user ID held by the user manager, filtered by type (-1 all, 0
 * expense, 1 income), with pull-to-refresh and paged load-more. init builds the view, sets year
 * and month to the current date and requests page 1, then initJsonData fills the year and month
 * picker data. The category buttons, the date picker and the list's refresh and load-more
 * callbacks all call user_bill_list with the shared type, year, month and page fields. Each
 * successful reply goes through fillAdapter into one adapter, which is built on the first good
 * reply.
 */
package com.galremex.auto.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.adapter.mine.MyBillAdapter;
import com.galremex.auto.dao.BillLogic;
import com.galremex.auto.model.M_Bill;
import com.galremex.auto.model.M_Date;
import com.galremex.auto.model.apimodel.APIM_BillList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 功      能：账单
 */
public class MyBillActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {
	public static final String TAG = "MyBillActivity";
	@BindView(R.id.smoothListView)
	SmoothListView mSmoothListView;
	@BindView(R.id.rl_no_data)
	RelativeLayout rlNoData;
	private MyBillAdapter mAdapter;

	@BindView(R.id.ll_back)
	LinearLayout llBack;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.ll_right)
	LinearLayout llRight;
	@BindView(R.id.lh_tv_title)
	TextView lhTvTitle;
	@BindView(R.id.tv_category)
	TextView tvCategory;
	@BindView(R.id.tv_arrow)
	TextView tvArrow;
	@BindView(R.id.ll_b)
	LinearLayout llB;
	@BindView(R.id.tv_date)
	TextView tvDate;
	@BindView(R.id.iv_date)
	ImageView ivDate;
	@BindView(R.id.b1)
	RoundTextView b1;
	@BindView(R.id.b2)
	RoundTextView b2;
	@BindView(R.id.b3)
	RoundTextView b3;


	/**
	 * Current filter, sent with every request; the category panel also reads it to pick which
	 * button to highlight.
	 */
	private int type = -1;
	/**
	 * Year and month of the listed bills; set from the current date in initView, set again in
	 * initJsonData, and set from the picker, which also uses them to preselect its wheels.
	 */
	private int year = -1;
	private int month = -1;
	/**
	 * Passed to the adapter once, when it is created; nothing here changes it.
	 */
	private int pagePosition = 0;
	/**
	 * Last page requested; it becomes 1 on any fresh request and drops back by one when a
	 * load-more fails, so the next load-more asks for the same page again.
	 */
	private int page = 1; // 当前页
	/**
	 * Backing list handed to the adapter when it is created; later pages reach the adapter through
	 * setData, not through this field.
	 */
	private List<M_Bill> billList = new ArrayList<>();

	//选择器相关
	private ArrayList<M_Date> options1Items = new ArrayList<>();
	/**
	 * Month strings for the picker's second wheel, indexed by the year's position in
	 * options1Items.
	 */
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.auto_activity_mybill);
	}

	@Override
	public void init() {
		initData();
		initView();
		initListener();
	}

	public void initData() {
	}

	public void initView() {

		lhTvTitle.setText("我的账单");
		//设置监听
		mSmoothListView.setSmoothListViewListener(this);
		//设置上下拉刷新使能
		mSmoothListView.setRefreshEnable(true);
		// Load-more stays off until a reply reports more pages than the one loaded; fillAdapter
		// switches it.
		mSmoothListView.setLoadMoreEnable(false);
		//请求我的账单列表
		year = Integer.valueOf(DateTimeUtil.getCurrentYear());
		month = Integer.valueOf(DateTimeUtil.getCurrentMonth());
		// The first request always asks for page 1 with type -1, so every category is shown.
		user_bill_list(false, type, year, month);
		// Runs after the request is sent and sets year and month again from Calendar; the picker's
		// preselection uses these values.
		initJsonData();

	}

	private void initListener() {
	}

	/**
	 * 请求我的账单列表
	 *
	 * @param isLoadMore 是否触发加载更多
	 * @param year       年
	 * @param month      月
	 * @param type       -1全部，0支出，1收入
	 */
	private void user_bill_list(boolean isLoadMore, int type, int year, final int month) {
		//页码
		page = isLoadMore ? page + 1 : 1;
		// page has just been set: 1 for a fresh request, or the old value plus one for load-more
		// (2 becomes 3). The call asks for 20 bills of that page.
		BillLogic.user_bill_list(mContext, LibraryHelper.userManager().getAutoUserID(), type, year, month, page, 20, new HttpRequest.AutoCallback() {
			@Override
			public void onStart() {
				showPd();
			}

			@Override
			public void onSucceed(Object obj) {
				dismissPd();
				mSmoothListView.stopRefresh();
				mSmoothListView.stopLoadMore();
				APIM_BillList model = (APIM_BillList) obj;
				// Status 1 marks success; any other status shows the server's info message and,
				// for load-more, undoes the page increment.
				if (model.getStatus() == 1) {
					// The adapter is created only on the first successful reply and reused after
					// that, so fillAdapter can rely on mAdapter being non-null.
					if (mAdapter == null) {
						mAdapter = new MyBillAdapter(mContext, billList, pagePosition);
						mSmoothListView.setAdapter(mAdapter);
					}
					//填充列表
					fillAdapter(model.getBillList(), model.getMaxpage(), isLoadMore);

				} else {
					//失败
					if (isLoadMore) page--;
					ToastUtil.showMessage(mContext, model.getInfo());
				}
			}

			@Override
			public void onFailed() {
				mSmoothListView.stopRefresh();
				mSmoothListView.stopLoadMore();
				// On a network failure the page increment is undone, so retrying load-more
				// requests the same page.
				if (isLoadMore) page--;
				ToastUtil.showNetErrorMessage(mContext);
			}

			@Override
			public void onFinish() {
				// Stops the progress dialog and both list indicators again; the success and
				// failure paths make the same calls.
				dismissPd();
				mSmoothListView.stopRefresh();
				mSmoothListView.stopLoadMore();
			}
		});
	}

	/**
	 * 填充列表
	 *
	 * @param maxPage 最大页数
	 */
	private void fillAdapter(List<M_Bill> billList, int maxPage, boolean isLoadMore) {
		// A null or empty list disables load-more; on a refresh it also shows the no-data panel
		// and hides the list.
		if (billList != null && !billList.isEmpty()) {
			//有数据
			rlNoData.setVisibility(View.GONE);
			mSmoothListView.setVisibility(View.VISIBLE);
			// Load-more stays on only while the loaded page is below the server's page count: page
			// 2 of maxPage 3 turns it on, page 3 of 3 turns it off.
			mSmoothListView.setLoadMoreEnable(page < maxPage);
			mAdapter.setData(billList, isLoadMore);
		} else {
			//无数据
			if (!isLoadMore) {
				// Only a fresh request hides the list; an empty later page keeps the rows already
				// shown.
				rlNoData.setVisibility(View.VISIBLE);
				mSmoothListView.setVisibility(View.GONE);
			}
			mSmoothListView.setLoadMoreEnable(false);
		}
	}

	@Override
	public void onRefresh() {
		// 重新加载最新数据
		user_bill_list(false, type, year, month);
	}

	@Override
	public void onLoadMore() {
		// 加载更多数据
		user_bill_list(true, type, year, month);
	}

	@OnClick({R.id.ll_back, R.id.b1, R.id.b2, R.id.b3, R.id.ll_category, R.id.iv_date})
	public void onViewClicked(View view) {
		if (view.getId() == R.id.ll_back) {
			finish();

		} else if (view.getId() == R.id.b1) {//按分类选择
			// Picking a category closes the panel, restores the collapsed arrow and reloads from
			// page 1 with the new type.
			type = 0;
			llB.setVisibility(View.GONE);
			tvCategory.setText("支出");
			setTextArrow(true);
			user_bill_list(false, type, year, month);

		} else if (view.getId() == R.id.b2) {
			type = 1;
			llB.setVisibility(View.GONE);
			tvCategory.setText("收入");
			setTextArrow(true);
			user_bill_list(false, type, year, month);

		} else if (view.getId() == R.id.b3) {
			type = -1;
			llB.setVisibility(View.GONE);
			tvCategory.setText("全部分类");
			setTextArrow(true);
			user_bill_list(false, type, year, month);

		} else if (view.getId() == R.id.ll_category) {
			// ▼ means the panel is closed, so this branch opens it, turns the arrow up and
			// outlines the button for the current type; the other branch closes it and restores
			// the collapsed look.
			if (tvArrow.getText().toString().contains("▼")) {
				setTextArrow(false);
				if (type == 1) {
					tvCategory.setText("收入");
					setRoundText(R.id.b2);
				} else if (type == 0) {
					tvCategory.setText("支出");
					setRoundText(R.id.b1);
				} else {
					tvCategory.setText("全部分类");
					setRoundText(R.id.b3);
				}
				llB.setVisibility(View.VISIBLE);
			} else {
				llB.setVisibility(View.GONE);
				setTextArrow(true);
				if (type == 1) {
					tvCategory.setText("收入");
				} else if (type == 0) {
					tvCategory.setText("支出");
				} else {
					tvCategory.setText("全部分类");
				}
			}

		} else if (view.getId() == R.id.iv_date) {//日期选择
			ShowPickerView();
		}
	}

	/**
	 * 显示年月筛选器
	 */
	private void ShowPickerView() {// 弹出选择器

		//条件选择器
		OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				//返回的分别是三个级别的选中位置
				year = Integer.parseInt(options1Items.get(options1).getPickerViewText());
				month = Integer.parseInt(options2Items.get(options1).get(option2));
				// Pads single-digit months: year 2019 and month 3 give 2019年03月.
				tvDate.setText("" + year + "年" + (month < 10 ? "0" : "") + month + "月");
				user_bill_list(false, type, year, month);
			}
		}).setTitleText("年月选择")
				.setDividerColor(Color.BLACK)
				.setCancelColor(getResources().getColor(R.color.font_black_2f))
				.setSubmitColor(getResources().getColor(R.color.auto_theme_color))
				.setTextColorCenter(Color.BLACK)
				.setContentTextSize(20)
				.setOutSideCancelable(false)
				.setSelectOptions(year - 2017, month - 1)
				.build();
		// The builder preselects positions year - 2017 and month - 1, matching picker data that
		// starts at 2017 and January; March 2019 selects positions 2 and 2.
		pvOptions.setPicker(options1Items, options2Items);
		pvOptions.show();
	}

	// 生成年月选择器的数据
	private void initJsonData() {
		ArrayList<M_Date> jsonBean = new ArrayList<>();
		Calendar calendar = Calendar.getInstance();
		//当前年份
		year = calendar.get(Calendar.YEAR);
		//当前月份
		month = calendar.get(Calendar.MONTH) + 1;
		Log.e("year===", month + "===" + year);
		//开始年份
		int startYear = 2017;
		// One entry per year from 2017 through the current year: 2017 to 2019 gives three entries
		// at positions 0 to 2.
		for (int i = startYear; i <= year; i++) {
			M_Date dateItem = new M_Date(i+"");
			jsonBean.add(dateItem);
		}
		options1Items = jsonBean;

		// Builds the month strings "1" to "12" for each year entry.
		for (int i = 0; i < jsonBean.size(); i++) {//遍历年份
			ArrayList<String> cityList = new ArrayList<>();
			for (int j = 0; j < 12; j++) {//遍历月份
				cityList.add((j + 1) + "");
				options2Items.add(cityList);
			}
		}

	}

	/**
	 * 设置中间文字旁箭头和颜色
	 *
	 * @param empty true ▼
	 */
	private void setTextArrow(boolean empty) {
		// true gives the collapsed look (▼, grey arrow, black label); false gives the expanded one
		// (▲, with arrow and label in the theme colour).
		if (empty) {
			tvArrow.setText("▼");
			tvArrow.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
			tvCategory.setTextColor(ColorUtil.getColor(mContext, R.color.black));
		} else {
			tvArrow.setText("▲");
			tvArrow.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_color));
			tvCategory.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_color));
		}
	}

	/**
	 * Outlines and colours the button with the given id in the theme colour and greys the other
	 * two; any other id changes nothing.
	 */
	private void setRoundText(int id) {
		if (id == R.id.b1) {
			b1.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.auto_theme_color));
			b1.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_color));
			b2.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_black_999));
			b2.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
			b3.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_black_999));
			b3.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
		} else if (id == R.id.b2) {
			b2.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.auto_theme_color));
			b2.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_color));
			b1.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_black_999));
			b1.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
			b3.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_black_999));
			b3.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
		} else if (id == R.id.b3) {
			b3.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.auto_theme_color));
			b3.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_color));
			b1.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_black_999));
			b1.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
			b2.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_black_999));
			b2.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
		}
	}
}
