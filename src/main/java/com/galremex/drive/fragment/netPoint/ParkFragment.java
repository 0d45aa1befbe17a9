/*
 * Lists car points near a location or in a city, loaded page by page from
 * CarPointLogic.NetConfigsForSearch using the fields lon, lat and Area. The arguments choose the
 * mode. In return mode the fragment locates the user at start and a tap only selects a point. The
 * confirm button then returns the chosen point to the calling activity, or, when an order was
 * passed in, first changes that order's return point on the server. In the other mode a tap opens
 * the point's detail screen, and the first load waits for the location broadcast or a user action.
 * Searching, picking a city and clearing the search each rewrite lon, lat and Area and reload page
 * 1.
 */
package com.galremex.drive.fragment.netPoint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.galremex.drive.R;
import com.galremex.drive.R2;
import com.galremex.drive.activity.netPoint.PointDetailActivity;
import com.galremex.drive.activity.rentCar.CityListActivity;
import com.galremex.drive.activity.rentCar.SearchLocationActivity;
import com.galremex.drive.adapter.rentCar.ReturnCarPointAdapter;
import com.galremex.drive.dao.CarPointLogic;
import com.galremex.drive.dao.OrderLogic;
import com.galremex.drive.model.M_CarPoint;
import com.galremex.drive.model.M_Order;
import com.galremex.drive.model.apiModel.APIM_CarPoints;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseFragment;
import com.galremex.library.util.AMapUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

public class ParkFragment extends BaseFragment implements SmoothListView.ISmoothListViewListener {


    @BindView(R2.id.smoothListView)
    SmoothListView mSmoothListView;
    private ReturnCarPointAdapter adapter;
    Unbinder unbinder;
    @BindView(R2.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Argument and result key for the point ID; a non-blank value makes confirm read the adapter's
     * selection.
     */
    public static final String INTENT_NETCONFOID = "INTENT_NETCONFOID";
    public static final String INTENT_ISRETURN = "INTENT_ISRETURN";
    /**
     * Request codes that onActivityResult matches for the search and city screens.
     */
    public static final int INTENT_SEARCH = 100;
    public static final int INTENT_CITY = 101;

    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.iv_left)
    ImageView ivLeft;
    @BindView(R2.id.iv_clear)
    ImageView ivClear;
    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    @BindView(R2.id.ll_right)
    LinearLayout llRight;

    /**
     * Page last requested, counted from 1; getDataList advances it for load-more and resets it
     * otherwise.
     */
    private int page = 1;
    private String NetConfOID;
    /**
     * Return-mode flag from the arguments; it decides what a tap and the right button do.
     */
    private boolean isReturn = false;
    /**
     * Point last tapped, or the adapter's selection once confirm is pressed with a NetConfOID.
     */
    private M_CarPoint carPoint;
    /**
     * Order whose return point is being changed; when it is set, confirm calls replacePoint
     * instead of returning a result.
     */
    private M_Order order;
    /**
     * Coordinates sent with each request; they start at 0, 0 until a location, a search or a city
     * pick sets them.
     */
    private double lon, lat;
    private String Area;
    private AMapLocation mapLocation;
    /**
     * Set after the first successful location, so later getCity calls, including those from the
     * broadcast, return at once.
     */
    private boolean isLocation = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drive_fragment_point, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        if (getArguments() != null) {
            NetConfOID = getArguments().getString(ParkFragment.INTENT_NETCONFOID);
            isReturn = getArguments().getBoolean(ParkFragment.INTENT_ISRETURN);
            // A serialized order under INTENT_REPLACE makes confirm change the return point on the
            // server.
            order = (M_Order) getArguments().getSerializable("INTENT_REPLACE");
            // Return mode shows the confirm button and starts locating; the other mode hides the
            // left icon.
            if(isReturn){
                llRight.setVisibility(View.VISIBLE);
                tvRight.setText("确认");
                getCity();
            }else {
                ivLeft.setVisibility(View.GONE);
            }
        }
        // The adapter gets the preset point ID and the mode, and starts with an empty list.
        adapter = new ReturnCarPointAdapter(mContext, new ArrayList<M_CarPoint>(), NetConfOID, isReturn);
        mSmoothListView.setAdapter(adapter);

        // The location broadcast calls getCity, which is how the other mode gets its first load.
        registerReceiver(new String[]{"BROADCAST_LOCATION_SUCCESS"});
    }

    public void getCity(){
        // Only the first successful fix goes ahead; a failed one leaves isLocation false, so the
        // next call tries again.
        if(isLocation)
            return;
        AMapUtil.getInstence().init(mContext, true, new AMapUtil.GetAMapListener() {
            @Override
            public void onMapListener(String city, AMapLocation location, boolean netWork) {
                // A callback that arrives after the view is unbound finds the title null and is
                // ignored.
                if (lhTvTitle == null) return;
                if (netWork) {
                    isLocation = true;
                    // Drops one trailing '市' from the city for Area while the title keeps the full
                    // name, so a four-character name ending in it is sent as three characters.
                    if (city.endsWith("市")) {
                        Area = city.substring(0, city.length() - 1);
                    } else {
                        Area = city;
                    }
                    // Kept so searchAll can fall back to the located coordinates. searchAll uses
                    // it once set.
                    mapLocation = location;
                    lat = mapLocation.getLatitude();
                    lon = mapLocation.getLongitude();
                    Drawable txtDrawable = getResources().getDrawable(R.mipmap.drive_icon_down_black);
                    lhTvTitle.setText(city);
                    lhTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, txtDrawable, null);
                    lhTvTitle.setCompoundDrawablePadding(4);
                    // Only return mode shows a progress dialog for this first load; onFinish in
                    // getDataList dismisses it.
                    if(isReturn)
                        showNoCancelPd();
                    getDataList(false);
                } else {
                    ToastUtil.showMessage(mContext, "定位失败");
                }
            }
        });
    }

    private void initListener() {
        mSmoothListView.setSmoothListViewListener(this);
        mSmoothListView.setRefreshEnable(true);
        mSmoothListView.setLoadMoreEnable(false);
        mSmoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of adapter items, so position 1 reads item 0.
                carPoint = adapter.getItem(position - 1);
                if (isReturn) {
                    // In return mode a tap only marks the point in the adapter; confirm reads it
                    // later.
                    adapter.select(carPoint.getNetConfOID());
                } else {
                    Intent intent = new Intent(mContext, PointDetailActivity.class);
                    intent.putExtra("INTENT_CARPOINT", carPoint);
                    intent.putExtra(ParkFragment.INTENT_ISRETURN, isReturn);
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    private void getDataList(final boolean isLoadMore) {
        // Requests 20 points a page; load-more pre-increments page (2 sends 3), and any other call
        // sends 1.
        CarPointLogic.NetConfigsForSearch(mContext, lon, lat, Area, isLoadMore ? ++page : (page = 1), 20, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object obj) {
                // Responses that arrive after onDestroyView find the list null and are dropped.
                if (mSmoothListView == null) return;
                APIM_CarPoints res = (APIM_CarPoints) obj;
                fillAdapter(res.getResults(), res.getMaxPage(), isLoadMore);
            }

            @Override
            public void onFailed() {
                // Restores the page so the next load-more asks for the same number again.
                if (isLoadMore) page--;
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                if (mSmoothListView == null) return;
                // Closes the progress dialog opened by the caller and stops both list indicators.
                dismissPd();
                mSmoothListView.stopRefresh();
                mSmoothListView.stopLoadMore();
            }
        });
    }

    private void fillAdapter(List<M_CarPoint> carPoints, int maxPage, boolean isLoadMore) {
        if (carPoints == null || carPoints.isEmpty()) {
            // An empty further page keeps the points already shown.
            if (isLoadMore) {
                mSmoothListView.setLoadMoreEnable(false);
                return;
            }
            rlNoData.setVisibility(View.VISIBLE);
            mSmoothListView.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.GONE);
            mSmoothListView.setVisibility(View.VISIBLE);
            // Load-more stays on only while page is below maxPage: page 1 of 4 turns it on, and
            // page 4 of 4 turns it off.
            mSmoothListView.setLoadMoreEnable(page < maxPage);
            adapter.setData(carPoints, isLoadMore);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more both block the screen with a progress dialog until onFinish.
        showNoCancelPd();
        getDataList(false);
    }

    @Override
    public void onLoadMore() {
        showNoCancelPd();
        getDataList(true);
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (null == intent || TextUtils.isEmpty(intent.getAction())) return;
        if ("BROADCAST_LOCATION_SUCCESS".equals(intent.getAction())) {
            getCity();
        }
    }

    @OnClick({R2.id.ll_back, R2.id.tv_search, R2.id.iv_clear, R2.id.lh_tv_title, R2.id.ll_right})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            mActivity.finish();
        } else if (id == R.id.tv_search) {
            Intent intent = new Intent(mContext, SearchLocationActivity.class);
            startActivityForResult(intent, INTENT_SEARCH);
        } else if (id == R.id.iv_clear) {
            // Clearing the search goes back to the city shown in the title, around the located
            // position.
            searchAll(lhTvTitle.getText().toString());
        } else if (id == R.id.lh_tv_title) {
            Intent city = new Intent(mContext, CityListActivity.class);
            // Passes the current title under CityListActivity.INTENT_CITY, the same key the picked
            // city comes back under.
            city.putExtra(CityListActivity.INTENT_CITY,lhTvTitle.getText().toString());
            startActivityForResult(city, INTENT_CITY);
        } else if (id == R.id.ll_right) {
            // With a preset point ID, the adapter's selection replaces the last tapped point;
            // without one, the last tapped point is used.
            if (!StringUtils.isBlank(NetConfOID)) {
                carPoint = adapter.getCarPoint();
            }
            // If nothing is chosen, a prompt is shown and the screen stays open.
            if (carPoint == null) {
                ToastUtil.showMessage(mContext, "请选择还车网点");
            } else {
                if(order != null){
                    replacePoint();
                }else {
                    // Without an order, the point's ID and name go back to the caller with
                    // RESULT_OK.
                    Intent result = new Intent();
                    result.putExtra(ParkFragment.INTENT_NETCONFOID, carPoint.getNetConfOID());
                    result.putExtra("INTENT_NETNAME", carPoint.getNetName());
                    mActivity.setResult(Activity.RESULT_OK, result);
                    mActivity.finish();
                }
            }
        }
    }

    private void replacePoint(){
        // Asks the server to set the order's return point; only on success is the point returned
        // and the screen closed, and a failure leaves it open.
        OrderLogic.Order_Edit_BackCarPoint(mContext, order.getOrderID(), carPoint.getNetConfOID(), new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object obj) {
                Intent intent = new Intent();
                // getCenterPoint holds two comma-separated parts; the first becomes the latitude
                // and the second the longitude before the point is sent back.
                carPoint.setNetLatitude(carPoint.getCenterPoint().split(",")[0]);
                carPoint.setNetLongitude(carPoint.getCenterPoint().split(",")[1]);
                intent.putExtra("INTENT_REPLACE_POINT", carPoint);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == INTENT_SEARCH){
                // A search result shows the chosen text, takes the picked coordinates (each 0 if
                // missing) with an empty Area, and reloads page 1.
                tvSearch.setText(data.getStringExtra("RES_SEARCH"));
                tvSearch.setTextColor(getResources().getColor(R.color.font_black_333));
                ivClear.setVisibility(View.VISIBLE);
                lat = data.getDoubleExtra("RES_LAT", 0);
                lon = data.getDoubleExtra("RES_LON", 0);
                Area = "";
                showNoCancelPd();
                getDataList(false);
            }else if(requestCode == INTENT_CITY){
                // searchAll gets the city only through its argument, so setting the title
                // afterwards does not change the request.
                String city = data.getStringExtra(CityListActivity.INTENT_CITY);
                searchAll(city);
                lhTvTitle.setText(city);
            }
        }
    }

    /**
     * Resets the destination search and reloads for the given city around the located position
     * (mapLocation from getCity), or around no position (0, 0) before a fix.
     */
    private void searchAll(String city){
        // Puts the search box back to its hint text and color and hides its clear button.
        tvSearch.setText("搜索目的地");
        tvSearch.setTextColor(getResources().getColor(R.color.font_black_999));
        ivClear.setVisibility(View.GONE);
        if (city.endsWith("市")) {
            Area = city.substring(0, city.length() - 1);
        } else {
            Area = city;
        }
        lat = mapLocation != null ? mapLocation.getLatitude() : 0;
        lon = mapLocation != null ? mapLocation.getLongitude() : 0;
        showNoCancelPd();
        getDataList(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is what the null checks in the async callbacks
        // test for.
        unbinder.unbind();
    }

    private void initView() {}

}
