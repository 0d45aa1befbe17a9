/*
 * Shows the user's bills one page at a time, filtered by bill kind (picked through the title), by
 * income or expense category, and by year and month. init binds the views, sets up the list and
 * builds the year-month picker data, then loads page 1. Every filter change, pull-to-refresh and
 * load-more goes through user_bill_list, which reads the current title text to choose between the
 * service-bill request and the parking/rental request. Both responses end in fillAdapter, which
 * switches the empty view and load-more. The fields type, year, month and page carry the filter
 * and paging state from one request to the next.
 */
package com.galremex.park.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.BillLogic;
import com.galremex.auto.util.HttpRequest;
import com.galremex.drive.dao.UserLogic;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.view.LibraryCommonDialog;
import com.galremex.park.R;
import com.galremex.park.adapter.mine.MyBillAdapter;
import com.galremex.park.app.AppApplication;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.model.M_Bill;
import com.galremex.park.model.M_Date;
import com.galremex.park.util.ColorUtil;
import com.galremex.park.util.DateTimeUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the list's refresh and load-more callbacks as its SmoothListView listener, and handles
 * every bound click in onViewClicked.
 */
public class MyBillActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {

    public static final String TAG = "MyBillActivity";
    @BindView(R.id.smoothListView)
    SmoothListView mSmoothListView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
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
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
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
    Unbinder unbinder;
    private int type = -1;//账单分类, -1:全部, 0:收入，1:支出
    private int BillType = -1;//停车账单、租车账单分类（1=停车，2=租车）
    private int autoType = -1;//服务账单类型(-1=全部, 0=支出, 1=收入)
    /**
     * Selected year and month of the filter; both stay -1 until init fills them, and the picker
     * later replaces them.
     */
    private int year = -1;
    private int month = -1;
    /**
     * 1-based number of the last page requested; user_bill_list resets or advances it, and the
     * failure paths step it back.
     */
    private int page = 1;

    private MyBillAdapter mAdapter;
    private List<M_Bill> billList = new ArrayList<>();
    /**
     * Year column of the picker; every entry is a year from 2017 onward, so a year's index is year
     * - 2017.
     */
    private ArrayList<M_Date> options1Items = new ArrayList<>();
    /**
     * Month column of the picker, looked up by the index of the chosen year; each list holds "1"
     * to "12".
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    /**
     * user_bill_list compares the title text with these three strings to pick the request, so they
     * must match the text that initView and the title dialog put on the title.
     */
    private List<String> titles = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_mybill);
    }

    /**
     * The order matters: initData binds the views that initView and initListener use, and
     * initJsonData sets year and month from the Calendar, so those values are the ones the first
     * request sends.
     */
    @Override
    public void init() {
        initData();
        initView();
        initListener();
        initJsonData();
        user_bill_list(false);
    }

    private void initData() {
        // Must run before any bound view is touched; the year and month set here are replaced by
        // initJsonData.
        unbinder = ButterKnife.bind(this);

        year = Integer.valueOf(DateTimeUtil.getCurrentYear());
        month = Integer.valueOf(DateTimeUtil.getCurrentMonth());

        titles.add("停车账单");
        titles.add("租车账单");
        titles.add("服务账单");
    }

    private void initView() {
        switch (AppApplication.getApp().moduleType) {
            case PARK:
                lhTvTitle.setText("停车账单");
                break;
            case DRIVE:
                lhTvTitle.setText("租车账单");
                break;
            case AUTO:
                lhTvTitle.setText("服务账单");
                break;
        }

        // The down arrow marks the title as a drop-down; onViewClicked turns it up while the
        // chooser is open.
        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_down);
        lhTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        lhTvTitle.setCompoundDrawablePadding(4);

        mAdapter = new MyBillAdapter(mContext, billList);
        mSmoothListView.setAdapter(mAdapter);
    }

    private void initListener() {
        mSmoothListView.setSmoothListViewListener(this);
        // Load-more starts off and only fillAdapter turns it on, once a page reports that more
        // pages follow.
        mSmoothListView.setRefreshEnable(true);
        mSmoothListView.setLoadMoreEnable(false);
        mSmoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter index is one less than the list position, so the adapter's item 0
                // sits at list position 1.
                final M_Bill item = mAdapter.getItem(position - 1);
                // A positive billKind opens the web detail page, with the bill's id and kind in
                // the query string.
                if (item.getBillKind() > 0) { //跳转页面
                    Intent intent = new Intent(mContext, H5Activity.class);
                    intent.putExtra("INTENT_TITLE", "账单详情");
                    intent.putExtra("INTENT_URL", AutoUrls.H5_BILL_DETAIL + "?billID=" + item.getBillID()
                            + "&billKind=" + item.getBillKind());
                    startActivity(intent);
                } else {
                    // Types 8–15, 17 and 18 open the detail screen keyed by infoID; types 0 and 16
                    // go to the other screen; any other type does nothing on click.
                    if (item.getType() == 8 || item.getType() == 9 || item.getType() == 10 || item.getType() == 11 || item.getType() == 12
                                    || item.getType() == 13 || item.getType() == 14 || item.getType() == 15
                                    || item.getType() == 17 || item.getType() == 18) {
                        Intent intent = new Intent(mContext, BillDetailActivity.class);
                        intent.putExtra("INTENT_PAY_ID", item.getInfoID());
                        // The flag is true only for type 18.
                        intent.putExtra("INTENT_DAIFU", item.getType() == 18 ? true : false);
                        startActivity(intent);
                    } else if (item.getType() == 0 || item.getType() == 16) {
                        Intent intent = new Intent(mContext, BillDetailNotPayIDActivity.class);
                        // This screen receives the whole bill object instead of an id.
                        intent.putExtra("INTENT_BILL_INFO", item);
                        startActivity(intent);
                    }

                }
            }
        });
    }

    /**
     * Sends the request for the current filters; isLoadMore asks for the next page, and false asks
     * for page 1 again.
     */
    private void user_bill_list(boolean isLoadMore) {
        // The branch is chosen by the title text, so a title change through the dialog switches
        // which service is called.
        if (titles.get(2).equals(lhTvTitle.getText().toString())) {//服务账单
            // The service request uses the opposite numbers for the category: type 0 (income) is
            // sent as 1 and type 1 (expense) as 0; -1 stays -1.
            if (type == 0) {
                autoType = 1;
            } else if (type == 1) {
                autoType = 0;
            } else {
                autoType = -1;
            }
            // The page is worked out inside the call: with page 2, a load-more sends 3 and keeps
            // page at 3, while a refresh sends 1. 20 bills per page.
            BillLogic.user_bill_list(mContext, LibraryHelper.userManager().getAutoUserID(),
                    autoType, year, month, isLoadMore ? ++page : (page = 1), 20,
                    new HttpRequest.AutoCallback() {
                        @Override
                        public void onStart() {
                            showPd();
                        }

                        @Override
                        public void onSucceed(Object data) {
                            try {
                                JSONObject object = new JSONObject(data.toString());
                                List<M_Bill> list = JsonUtil.jsonToObjectList(object.getJSONArray("billList").toString(), M_Bill.class);
                                fillAdapter(list, object.getInt("maxpage"), isLoadMore);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Steps the page back so the next load-more asks for the same page
                                // again.
                                if (isLoadMore) page--;
                            }
                        }

                        @Override
                        public void onFailed() {
                            // Undoes the ++page from the load-more so a retry asks for the page
                            // that failed.
                            if (isLoadMore) page--;
                            ToastUtil.showNetErrorMessage();
                        }

                        @Override
                        public void onFinish() {
                            // Runs after both success and failure, so the progress dialog and the
                            // list's refresh and load-more states are always closed here.
                            dismissPd();
                            mSmoothListView.stopRefresh();
                            mSmoothListView.stopLoadMore();
                        }
                    });
        } else {//停车账单 租车账单
            // If the title matches neither string, BillType keeps its last value.
            if (titles.get(0).equals(lhTvTitle.getText().toString())) {
                BillType = 1;//停车
            } else if (titles.get(1).equals(lhTvTitle.getText().toString())) {
                BillType = 2;//租车
            }

            // Unlike the service request, type goes out as it is (-1, 0 or 1).
            UserLogic.User_bill_list(mContext, BillType, type, year, month, isLoadMore ? ++page : (page = 1), 20,
                    new com.galremex.drive.util.HttpRequest.HttpCallback() {

                        @Override
                        public void onStart() {
                            showPd();
                        }

                        @Override
                        public void onSucceed(Object data) {
                            try {
                                JSONObject object = new JSONObject(data.toString());
                                // This service names its fields "Results" and "MaxPage"; the
                                // service branch uses "billList" and "maxpage".
                                List<M_Bill> list = JsonUtil.jsonToObjectList(object.getJSONArray("Results").toString(), M_Bill.class);
                                fillAdapter(list, object.getInt("MaxPage"), isLoadMore);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed() {
                            if (isLoadMore) page--;
                            ToastUtil.showNetErrorMessage();
                        }

                        @Override
                        public void onFinish() {
                            dismissPd();
                            mSmoothListView.stopRefresh();
                            mSmoothListView.stopLoadMore();
                        }
                    });
        }
    }

    private void fillAdapter(List<M_Bill> list, int maxPage, boolean isLoadMore) {
        // A null or empty page turns load-more off; on a refresh it also hides the list and shows
        // the no-data view, while after a load-more the bills already shown stay.
        if (list == null || list.isEmpty()) {
            if (!isLoadMore) {
                rlNoData.setVisibility(View.VISIBLE);
                mSmoothListView.setVisibility(View.GONE);
            }
            mSmoothListView.setLoadMoreEnable(false);
        } else {
            rlNoData.setVisibility(View.GONE);
            mSmoothListView.setVisibility(View.VISIBLE);
            // Load-more stays on only while pages remain: with maxPage 3, page 2 turns it on and
            // page 3 turns it off.
            mSmoothListView.setLoadMoreEnable(page < maxPage ? true : false);
            // isLoadMore tells the adapter whether this page follows the rows already shown or
            // starts again from the top.
            mAdapter.setData(list, isLoadMore);
        }
    }

    /**
     * Pull-to-refresh reloads page 1 with the current filters.
     */
    @Override
    public void onRefresh() {
        user_bill_list(false);
    }

    /**
     * Called by the list only while fillAdapter has load-more turned on.
     */
    @Override
    public void onLoadMore() {
        user_bill_list(true);
    }

    /**
     * One handler for every click wired in the binding class; it dispatches by view id.
     */
    @OnClick({R.id.ll_back, R.id.lh_tv_title, R.id.iv_date, R.id.ll_category, R.id.b1, R.id.b2, R.id.b3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.lh_tv_title:
                // The arrow points up while the chooser is open; both onChoose and onCancel set it
                // back down.
                Drawable _drawable = getResources().getDrawable(R.mipmap.arrow_up);
                lhTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, _drawable, null);
                lhTvTitle.setCompoundDrawablePadding(4);
                LibraryCommonDialog.chooseTitleDialog(mContext, titles, new LibraryCommonDialog.ChooseTitleCallback() {
                    @Override
                    public void onChoose(String val) {
                        // Setting the title is what switches the bill kind, because user_bill_list
                        // reads this text.
                        lhTvTitle.setText(val);
                        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_down);
                        lhTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        lhTvTitle.setCompoundDrawablePadding(4);
                        user_bill_list(false);
                    }

                    @Override
                    public void onCancel() {
                        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_down);
                        lhTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        lhTvTitle.setCompoundDrawablePadding(4);
                    }
                });
                break;
            case R.id.iv_date:
                ShowPickerView();
                break;
            case R.id.ll_category:
                // Toggles the category panel: opening it shows the up arrow and highlights the
                // button for the current type; closing it only restores the label and the down
                // arrow.
                if (llB.getVisibility() == View.GONE) {
                    setIvArrow(false);

                    if (type == 0) {
                        tvCategory.setText("收入");
                        // type 0 is income, shown on b2; type 1 is expense, shown on b1; anything
                        // else is "all", shown on b3.
                        setRoundText(R.id.b2);
                    } else if (type == 1) {
                        tvCategory.setText("支出");
                        setRoundText(R.id.b1);
                    } else {
                        tvCategory.setText("全部分类");
                        setRoundText(R.id.b3);

                    }
                    llB.setVisibility(View.VISIBLE);
                } else {
                    setIvArrow(true);

                    if (type == 0) {
                        tvCategory.setText("收入");
                    } else if (type == 1) {
                        tvCategory.setText("支出");
                    } else {
                        tvCategory.setText("全部分类");
                    }
                    llB.setVisibility(View.GONE);
                }
                break;
            case R.id.b1:
                // b1 is expense (1), b2 income (0) and b3 all (-1); each closes the panel and
                // reloads page 1.
                type = 1;
                llB.setVisibility(View.GONE);
                tvCategory.setText("支出");
                setIvArrow(true);
                user_bill_list(false);
                break;
            case R.id.b2:
                type = 0;
                llB.setVisibility(View.GONE);
                tvCategory.setText("收入");
                setIvArrow(true);
                user_bill_list(false);
                break;
            case R.id.b3:
                type = -1;
                llB.setVisibility(View.GONE);
                tvCategory.setText("全部分类");
                setIvArrow(true);
                user_bill_list(false);
                break;
        }
    }

    private void ShowPickerView() {// 弹出选择器
        // Opens a year-month picker set to the current filter; setSelectOptions turns the year
        // into an index from 2017, so 2019 and month 5 preselect indices 2 and 4. Choosing a month
        // sets year and month and reloads page 1.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                year = Integer.parseInt(options1Items.get(options1).getPickerViewText());
                // Months are looked up by the index of the chosen year, then by the month index.
                month = Integer.parseInt(options2Items.get(options1).get(options2));

                // Months below 10 get a leading zero: year 2019 and month 5 are shown as
                // "2019年05月".
                tvDate.setText(year + "年" + (month < 10 ? "0" : "") + month + "月");
                user_bill_list(false);
            }
        })
                .setTitleText("年月选择")
                .setDividerColor(Color.BLACK)
                .setCancelColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.theme_color))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .setSelectOptions(year - 2017, month - 1)
                .build();
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    /**
     * Builds the picker columns: one entry per year from 2017 to the current year, with months "1"
     * to "12" for each.
     */
    private void initJsonData() {//生成年月选择数据

        ArrayList<M_Date> jsonBean = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Overwrites the year and month set in initData; as init calls this after initData, these
        // are the values used by the first request and the picker.
        year = calendar.get(Calendar.YEAR);// 获取当前年份
        month = calendar.get(Calendar.MONTH) + 1;// 获取当前月份是从0开始的

        Log.e("year===", month + "===" + year);
        // With the current year 2019, this adds 2017, 2018 and 2019.
        for (int i = 2017; i <= year; i++) {
            jsonBean.add(new M_Date(i + ""));
        }

        options1Items = jsonBean;
        // Each month list is added to options2Items once per month, so the entry at any year index
        // holds the twelve month strings.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历年份
            ArrayList<String> monthList = new ArrayList<>();//该年的月份列表（第二级）
            for (int c = 0; c < 12; c++) {//遍历该年的所有月份
                String monthName = "" + (c + 1);
                monthList.add(monthName);//添加月份
                options2Items.add(monthList);
            }
        }

    }

    /**
     * 设置箭头的状态
     *
     * @param isDown
     */
    private void setIvArrow(boolean isDown) {
        // isDown true shows the closed panel (black text, down arrow); false shows the open panel
        // (theme color, up arrow).
        if (isDown) {
            tvCategory.setTextColor(ColorUtil.getColor(R.color.black));
            ivArrow.setImageResource(R.mipmap.arrow_dropdown);
        } else {
            tvCategory.setTextColor(ColorUtil.getColor(R.color.theme_color));
            ivArrow.setImageResource(R.mipmap.arrow_dropup);
        }
    }

    /**
     * Highlights the button whose id is given and greys the other two; an id that is none of the
     * three leaves all of them unchanged.
     */
    private void setRoundText(int checkId) {
        if (checkId == R.id.b1) {
            b1.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.theme_color));
            b1.setTextColor(ColorUtil.getColor(R.color.theme_color));
            b2.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.font_black_999));
            b2.setTextColor(ColorUtil.getColor(R.color.font_black_999));
            b3.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.font_black_999));
            b3.setTextColor(ColorUtil.getColor(R.color.font_black_999));
        } else if (checkId == R.id.b2) {
            b2.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.theme_color));
            b2.setTextColor(ColorUtil.getColor(R.color.theme_color));
            b1.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.font_black_999));
            b1.setTextColor(ColorUtil.getColor(R.color.font_black_999));
            b3.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.font_black_999));
            b3.setTextColor(ColorUtil.getColor(R.color.font_black_999));
        } else if (checkId == R.id.b3) {
            b3.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.theme_color));
            b3.setTextColor(ColorUtil.getColor(R.color.theme_color));
            b1.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.font_black_999));
            b1.setTextColor(ColorUtil.getColor(R.color.font_black_999));
            b2.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.font_black_999));
            b2.setTextColor(ColorUtil.getColor(R.color.font_black_999));
        }
    }

}
