/*
 * Shows the user's credit points in a list header and a paged list of point records below it. Init
 * sends two requests: user info, whose success saves the user, reads the points into integral,
 * then builds the header and its click handlers; and the list request for page 1. Pull-to-refresh
 * reloads page 1 and load-more asks for the next page. page is shared by both paths: it is moved
 * before each request and stepped back when a load-more fails.
 */
package com.galremex.park.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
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
import com.galremex.park.adapter.mine.IntegralAdapter;
import com.galremex.park.app.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Integral;
import com.galremex.park.model.apimodel.APIM_IntegralList;
import com.galremex.park.model.apimodel.APIM_UserLogin;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.HeadIntegralView;
import com.galremex.park.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的信用积分
 */
public class CreditIntegralActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {

    @BindView(R.id.layout_head)
    RelativeLayout rlHead;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.smoothListView)
    SmoothListView smoothListView;

    /**
     * 声明
     */
    Context mContext;
    Activity mActivity;
    private IntegralAdapter integralAdapter;
    private List<M_Integral> integralList = new ArrayList<M_Integral>();
    /**
     * Number of the list page last requested: 1 after init or refresh, increased by each
     * load-more.
     */
    int page = 1;
    /**
     * Points from the last successful user-info response; the header and the info-page link both
     * read it.
     */
    double integral = 0.00;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_credit_integral);
    }

    @Override
    public void init() {
        initData();
    }

    private void initData() {
        mContext = this;
        mActivity = this;

        smoothListView.setRefreshEnable(true);
        // Load-more starts off; fillAdapter turns it on once a non-empty page shows that more
        // pages exist.
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setSmoothListViewListener(this);

        integralAdapter = new IntegralAdapter(mContext, integralList);
        smoothListView.setAdapter(integralAdapter);

        // The two requests are independent: the header is built only inside the user-info success
        // callback, so a failed user-info call leaves the list without a header.
        getUserInfo();
        getDataList(false);
    }

    HeadIntegralView headIntegralView;

    /**
     * 动态添加页头,并赋值
     */
    private void initView() {
        lhTvTitle.setText("信用积分");
        llBack.setVisibility(View.VISIBLE);

        headIntegralView = new HeadIntegralView(mActivity);
        headIntegralView.fillView("", smoothListView);
        // Shows the points that getUserInfo stored just before calling this method.
        headIntegralView.setData(integral);
    }

    /**
     * 设置监听器
     */
    private void initListener(){
        // headIntegralView is null until initView runs, so this must come after it, as
        // getUserInfo's callback does.
        headIntegralView.setOnShowClickListener(new HeadIntegralView.OnShowClickListener() {
            @Override
            public void OnShowClick() {
                Intent intent = new Intent(mContext, ShareActivity.class);
                startActivity(intent);
            }
        });
        headIntegralView.setOnKnowClickListener(new HeadIntegralView.OnKnowClickListener() {
            @Override
            public void OnKnowClick() {
                Intent intent = new Intent(mContext, BaseWebViewActivity.class);
                intent.putExtra("INTENT_TITLE", "了解分");
                // The points are cut to an int before being appended to the URL, e.g. 87.6 becomes
                // 87.
                intent.putExtra("INTENT_URL", Urls.USER_KNOW_INTEGRAL+(int)integral);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取用户信息,主要用来更新积分
     */
    private void getUserInfo() {
        StringRequest request = new StringRequest(Urls.USER_INFO, RequestMethod.GET);
        request.add("userID", ParkHelper.userManager().getUserID());

        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                // The progress dialog opened here is dismissed in onFinish, but the list request's
                // callbacks also call dismissPd, so it may close before user info arrives.
                showPd();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                APIM_UserLogin result = JsonUtil.jsonToObject(response.get(), APIM_UserLogin.class);
                // Status 1 means success; any other status only shows the server message, and no
                // header or listeners are created.
                if (result.getStatus() == 1) {

                    ParkHelper.userManager().saveUserinfo(result.getUserInfo());
                    integral = ParkHelper.userManager().getUserinfo().getIntegral();

                    initView();
                    initListener();
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * 获取积分数据,
     *
     * @param more
     */
    private void getDataList(final boolean more) {
        StringRequest request = new StringRequest(Urls.USER_INTEGRAL_LIST, RequestMethod.GET);
        request.add("userID", ParkHelper.userManager().getUserID());

        // Load-more moves to the next page, e.g. 2 to 3; a refresh always goes back to 1.
        if (more) {
            page++;
        } else {
            page = 1;
        }
        request.add("page", page);
        // 20 records per page; the server's maxpage is compared against page in fillAdapter.
        request.add("rows", 20);

        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Dismisses a dialog opened by getUserInfo, since this request opens none of its
                // own.
                dismissPd();

                // Both are stopped because this one callback serves both the refresh and the
                // load-more gestures.
                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();

                APIM_IntegralList result = JsonUtil.jsonToObject(response.get(), APIM_IntegralList.class);
                if (result.getStatus() == 1) {
                    fillAdapter(result.getIntegralList(), result.getMaxpage(), more);
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Undo the increment so a retry asks for the same page: page 3 failing puts page
                // back to 2, and the next load-more asks for 3 again.
                if (more) page--;

                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * 填充列表数据,并按最大页数控制是否可加载更多
     *
     * @param list
     */
    private void fillAdapter(List<M_Integral> list, int maxPage, boolean more) {

        // An empty or missing page turns load-more off and leaves the adapter untouched, so a
        // refresh that returns nothing keeps the rows already shown.
        if (list == null || list.size() == 0) {
            smoothListView.setLoadMoreEnable(false);
        } else {
            smoothListView.setVisibility(View.VISIBLE);
            // Load-more stays on only while pages remain: page 2 of maxPage 3 enables it, page 3
            // of 3 disables it.
            smoothListView.setLoadMoreEnable(page < maxPage);

            // The more flag is passed on with the rows, so the adapter is told whether they came
            // from a refresh or from a later page.
            integralAdapter.setData(list, more);
        }
    }

    @Override
    public void onRefresh() {
        getDataList(false);
    }

    @Override
    public void onLoadMore() {
        getDataList(true);
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        // Only the back layout is bound to this handler; it closes the screen via onBackPressed.
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }
}
