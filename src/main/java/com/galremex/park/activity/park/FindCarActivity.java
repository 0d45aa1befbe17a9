/*
 * Shows a searchable, paged list of locks in the lot whose id arrives in the starting intent, and
 * opens a location screen for a chosen lock. init reads the intent extras and sets up the search
 * box and list. It then sends two independent POST requests: one for the first page of locks
 * matching the search text, and one asking whether the user already has an appointment or a
 * parking record in this lot. Refresh, search and load more all go through common_lock_find_list,
 * which shares the page counter with fillAdapter. The info request fills lockInfo, which the
 * record bar's click handler later reads.
 */
package com.galremex.park.activity.park;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.activity.blue.BlueLocationActivity;
import com.galremex.park.adapter.mine.ManageLockListAdapter;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.app.BaseImageActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.apimodel.APIM_CommonLockInfo;
import com.galremex.park.model.apimodel.APIM_CommonLockList;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.ColorUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.library.util.SPUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;
import com.galremex.park.view.SearchView;
import com.galremex.park.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 反向寻车
 */
public class FindCarActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener{

    /**
     * Intent extra keys a caller sets before starting this activity. init reads all three, and the
     * location URL is passed on to every BlueLocationActivity launch.
     */
    public static final  String INTENT_LOTID = "INTENT_LOTID";
    public static final  String INTENT_LOTNAME = "INTENT_LOTNAME";
    public static final  String INTENT_LOCATION_URL = "INTENT_LOCATION_URL";

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.smoothListView)
    SmoothListView smoothListView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.rl_find)
    RelativeLayout rlFind;
    @BindView(R.id.ll_appointment_record)
    LinearLayout llAppointmentRecord;

    private Context mContext;
    private String lotID;
    private String locationUrl;
    /**
     * Last page requested, starting at 1. Only a load more raises it, and a failed load more rolls
     * it back, so it matches the last page actually shown.
     */
    private int page = 1;
    private ManageLockListAdapter mAdapter;
    /**
     * Lock from the info response. It is set only when the user has an appointment or a parking
     * record here, and stays null otherwise.
     */
    private M_Lock lockInfo;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_find_car);
    }

    @Override
    public void init() {
        mContext = this;
        // Read before the requests below, which both send it as the lotID parameter.
        lotID = getIntent().getStringExtra(INTENT_LOTID);
        lhTvTitle.setText(getIntent().getStringExtra(INTENT_LOTNAME));
        locationUrl = getIntent().getStringExtra(INTENT_LOCATION_URL);

        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("寻车说明");

        searchView.setBgColor(ColorUtil.getColor(R.color.divider_c1));
        searchView.setTvCancelVisible(View.GONE);
        searchView.setStrHint("输入车位号");

        // Starts empty; the first list response fills it through fillAdapter.
        mAdapter = new ManageLockListAdapter(mContext, new ArrayList<M_Lock>());
        smoothListView.setAdapter(mAdapter);
        initListener();

        // The two requests go out back to back without waiting on each other, so the list and the
        // record bar may be filled in either order.
        common_lock_find_list(false);

        common_lock_find_info();

        // The flag defaults to true, so the intro dialog shows only on the first visit. It is
        // stored as false before the dialog shows, and every later init skips it.
        if((boolean) SPUtils.get(mContext, "SP_SHOW_FIND_CAR_DIALOG", true)){
            SPUtils.put(mContext, "SP_SHOW_FIND_CAR_DIALOG", false);
            CommonDialog.showTitleDialog(mContext, "反向寻车", "在停车场内进行导航，\n快速寻找车位及您的爱车。", "确认", null);
        }
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        smoothListView.setRefreshEnable(true);
        // Load more starts off. fillAdapter turns it on only when the server reports more pages.
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, BlueLocationActivity.class);
                // The code subtracts one from position before reading the adapter, so tapping list
                // position 1 opens adapter item 0.
                intent.putExtra("INTENT_LOCK_NAME", mAdapter.getItem(position - 1).getName());
                intent.putExtra("INTENT_URL", locationUrl);
                intent.putExtra("INTENT_LOCK_INFO", mAdapter.getItem(position - 1));
                // Marks this launch as coming from the lock list. The record-bar launch in
                // onViewClicked does not set this extra.
                intent.putExtra("INTENT_IS_FIND_CAR", 1);
                startActivity(intent);
            }
        });

        searchView.setOnThinkingClickListener(new SearchView.OnThinkingClickListener() {
            @Override
            public void onThinkingClick(String text) {
                // A new search always reloads from page 1, using the current search text.
                common_lock_find_list(false);
            }
        });
    }

    private void common_lock_find_list(final boolean isLoadMore){

        StringRequest request = new StringRequest(Urls.COMMON_LOCK_FIND_LIST, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("lotID", lotID);
        request.add("code", searchView.getStrSearch());
        // A refresh resets to page 1, and a load more advances, for example from 2 to 3. The
        // failure paths below undo that step, so a failed load from page 2 leaves page at 2 for
        // the next try.
        page = isLoadMore ? page + 1 : 1;
        request.add("page", page);
        // Fixed page size of 20 rows.
        request.add("rows", 20);

        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                // Both indicators are stopped on every reply, because the same callback serves
                // both a pull refresh and a load more.
                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();

                try {
                    APIM_CommonLockList list = JsonUtil.jsonToObject(response.get(), APIM_CommonLockList.class);
                    // Only status 1 counts as success. Any other status shows the server's info
                    // message and, for a load more, rolls page back.
                    if(list.getStatus() == 1){
                        fillAdapter(list.getLockList(), list.getMaxpage(), isLoadMore);
                    }else{
                        if (isLoadMore) page--;
                        ToastUtil.showMessage(list.getInfo());
                    }
                } catch (Exception e) {
                    // A body that cannot be parsed is handled like a network failure: the page is
                    // rolled back and the network error toast is shown.
                    if (isLoadMore) page--;
                    ToastUtil.showNetErrorMessage();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                if (isLoadMore) page--;
                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();
                dismissPd();
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // Also runs after onSucceed or onFailed, so the progress dialog is dismissed on
                // every path.
                dismissPd();
            }
        };

        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * Load more stays enabled while page < maxPage. For example, page 2 of 3 keeps it on, and page
     * 3 of 3 turns it off. An empty or null page turns load more off; on a refresh it also replaces
     * the list with the no-data view, while after a load more the rows already shown stay.
     */
    private void fillAdapter(List<M_Lock> list, int maxPage, boolean isLoadMore){
        if (list != null && list.size() != 0) {
            rlNoData.setVisibility(View.GONE);
            smoothListView.setVisibility(View.VISIBLE);
            smoothListView.setLoadMoreEnable(page < maxPage);
            mAdapter.setData(list, isLoadMore);
        } else {
            if (!isLoadMore) {
                rlNoData.setVisibility(View.VISIBLE);
                smoothListView.setVisibility(View.GONE);
            }
            smoothListView.setLoadMoreEnable(false);
        }
    }

    @Override
    public void onRefresh() {
        // Pull to refresh goes back to page 1 with the current search text.
        common_lock_find_list(false);
    }

    @Override
    public void onLoadMore() {
        // Requests page + 1. This is only reachable after fillAdapter has turned load more on.
        common_lock_find_list(true);
    }

    /**
     * 查询该用户是否有预约车位、停车车位
     */
    private void common_lock_find_info(){

        StringRequest request = new StringRequest(Urls.COMMON_LOCK_FIND_INFO, RequestMethod.POST);
        // This request, unlike the list request, shows the progress dialog, and its callbacks
        // dismiss it.
        showPd();
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("lotID", lotID);

        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();

                try {
                    APIM_CommonLockInfo info = JsonUtil.jsonToObject(response.get(), APIM_CommonLockInfo.class);
                    if(info.getStatus() == 1){

                        // The record bar replaces the find area when either flag is 1, and when
                        // both are 1 the appointment text is shown. With neither flag set the
                        // screen stays as it was and lockInfo stays null.
                        if(info.getIsAppoint() == 1 || info.getIsRecord() == 1){
                            lockInfo = info.getLockInfo();
                            llAppointmentRecord.setVisibility(View.VISIBLE);
                            rlFind.setVisibility(View.GONE);
                            if(info.getIsAppoint() == 1){
                                tvCode.setText("已预约车位号：" +  lockInfo.getCode());
                            }else{
                                tvCode.setText("已停车车位号：" +  lockInfo.getCode());
                            }
                        }
                    }else{
                        // A status other than 1 only shows the server's message; the record bar
                        // and lockInfo are left untouched.
                        ToastUtil.showMessage(info.getInfo());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                dismissPd();
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                dismissPd();
            }
        };

        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * One handler serves three views, told apart by id; the binding class attaches it to each of
     * them.
     */
    @OnClick({R.id.ll_back, R.id.ll_appointment_record, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:
                // Opens the explanation page at Urls.XCSM in the shared image screen.
                Intent intent = new Intent(mContext, BaseImageActivity.class);
                intent.putExtra("INTENT_TITLE", "寻车说明");
                intent.putExtra("INTENT_URL", Urls.XCSM);
                startActivity(intent);
                break;
            case R.id.ll_appointment_record:
                // The intent variable declared in the ll_right case is reassigned here, not
                // redeclared, which works because all cases share one scope. lockInfo is the value
                // filled by common_lock_find_info.
                intent = new Intent(mContext, BlueLocationActivity.class);
                intent.putExtra("INTENT_LOCK_NAME", lockInfo.getName());
                intent.putExtra("INTENT_URL", locationUrl);
                intent.putExtra("INTENT_LOCK_INFO", lockInfo);

                startActivity(intent);
                break;
        }
    }
}
