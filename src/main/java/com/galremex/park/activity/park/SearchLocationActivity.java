/*
 * Lets the user look up a place by keyword with AMap POI search, then hands the chosen place back
 * to the caller or on to the next screen. init reads the launch extras and binds the adapter to
 * the shared aMapLocationList. When launched from ParkFragment it shows the saved parking-search
 * history, and it then starts a location fix that sets cityCode and prefills the search box.
 * Keyword, clear, refresh and load-more events all go through searchList. For a blank key it shows
 * history or empties the list; otherwise it fires an asynchronous 20-per-page query whose callback
 * replaces or extends the same list. The tapped item is kept in item so onActivityResult can build
 * the address result after LockAddressDetailActivity returns.
 */
package com.galremex.park.activity.park;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.galremex.park.R;
import com.galremex.park.activity.mine.LockAddressDetailActivity;
import com.galremex.park.activity.mine.MyLockAddEditActivity;
import com.galremex.drive.adapter.rentCar.SearchLocateAdapter;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.fragment.ParkFragment;
import com.galremex.library.util.AMapUtil;
import com.galremex.park.util.ColorUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.SearchView;
import com.galremex.park.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the list's pull-to-refresh and load-more callbacks so those gestures re-run the
 * current keyword search.
 */
public class SearchLocationActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener{

    /**
     * Request code for LockAddressDetailActivity; onActivityResult only acts when the returned
     * code matches it.
     */
    private static final int REQ_ADDRESS = 1;

    /**
     * Extra keys; INTENT_TYPE and INTENT_IS_APPOINT are forwarded unchanged to LotListActivity
     * when a park search result is chosen.
     */
    public static final String INTENT_IS_APPOINT = "INTENT_IS_APPOINT";
    public static final String INTENT_FROM = "INTENT_FROM";
    public static final String INTENT_SEARCH = "INTENT_SEARCH";
    public static final String INTENT_TYPE = "INTENT_TYPE";

    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.listView)
    SmoothListView listView;
    @BindView(R.id.tv_road)
    TextView tvRoad;
    @BindView(R.id.ll_current)
    LinearLayout llCurrent;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    private Context mContext;
    private Activity mActivity;
    private SearchLocateAdapter searchLocateAdapter;
    /**
     * Backing list shared with the adapter, holding either history entries or search results; the
     * click handler subtracts one from the list position, so position 0 is not a data row.
     */
    private List<PoiItem> aMapLocationList = new ArrayList<>();
    /**
     * City code sent with every query until a location fix that has both a city code and a road
     * replaces it.
     */
    private String cityCode = "0519";
    private String from;
    private String search;
    private int isAppoint;
    private int type;
    /**
     * Page sent with each query, starting at 1; a new keyword or a refresh resets it to 1 and
     * load-more increments it.
     */
    private int pageNumber = 1;
    private String keyWord = "";
    /**
     * The most recent query; the callback ignores results whose query does not equal it, so a
     * slower earlier search cannot overwrite newer results.
     */
    private PoiSearch.Query poiQuery;
    /**
     * True only for a load-more request, so the callback appends rather than replacing the list.
     */
    private boolean isLoadMore = false;
    /**
     * Last tapped row; onActivityResult reads it, so it must be set before
     * LockAddressDetailActivity is started.
     */
    private PoiItem item;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_search_location);
    }

    @Override
    public void init() {
        // initData must run first because it creates the adapter that initView fills and
        // initListener attaches the clear callback to.
        initData();
        initView();
        initListener();
        location();
    }

    private void initData() {
        mContext = this;
        mActivity = this;
        from = getIntent().getStringExtra(INTENT_FROM);
        search = getIntent().getStringExtra(INTENT_SEARCH);
        isAppoint = getIntent().getIntExtra(INTENT_IS_APPOINT,0);
        type = getIntent().getIntExtra(INTENT_TYPE,-1);
        // Load-more stays off until a search returns a full page of 20.
        listView.setLoadMoreEnable(false);
        searchLocateAdapter = new SearchLocateAdapter(this,aMapLocationList,false);
        listView.setAdapter(searchLocateAdapter);
        // Any of these four actions makes handleReceiver close this screen.
        registerReceiver(new String[]{"BROCAST_APPOINTMENT_SUCCESS","BROCAST_RENT_SUCCESS","BROCAST_APPOINTMENT_SHARING_SUCCESS",
                "BROCAST_PARK_SUCCESS"});
    }

    private void initView() {
        //停车点
        if(ParkFragment.class.getSimpleName().equals(from)){
            llCurrent.setVisibility(View.GONE);
            List<PoiItem> historyList = ParkHelper.appManager().getParkSearchHistory().getHistoryList();
            //有搜索记录
            if(historyList != null && !historyList.isEmpty()){
                rlNoData.setVisibility(View.GONE);
                aMapLocationList.clear();
                aMapLocationList.addAll(historyList);
                // Puts the adapter in history mode; a successful search switches it back with
                // setClear(false), and refresh stays off while history is shown.
                searchLocateAdapter.setClear(true);
                listView.setRefreshEnable(false);
            }
            //没有搜索记录
            else{
                rlNoData.setVisibility(View.VISIBLE);
                tvNodata.setText("暂无搜索记录");
            }
        }
        searchView.setBgColor(ColorUtil.getColor(R.color.theme_color));
        searchView.getEtInput().setFocusable(true);
        searchView.getEtInput().setFocusableInTouchMode(true);
        searchView.getEtInput().requestFocus();
        searchView.setMaxWordNum(25);
    }

    private void initListener() {

        listView.setSmoothListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Offset by one because list position 0 is not an entry in aMapLocationList.
                item = aMapLocationList.get(i - 1);

                // With a caller tag: MyLockAddEditActivity opens the address-detail screen for a
                // result, ParkFragment saves history and opens the lot list, and any other
                // non-blank tag does nothing. With no tag, the coordinates and title go back to
                // the caller.
                if(!StringUtils.isBlank(from)){
                    if (MyLockAddEditActivity.class.getSimpleName().equals(from)) {
                        Intent intent = new Intent(mActivity, LockAddressDetailActivity.class);
                        startActivityForResult(intent, REQ_ADDRESS);
                    }else if (ParkFragment.class.getSimpleName().equals(from)) {

                        // Saved before leaving so the place appears in history the next time this
                        // screen opens from the parking screen.
                        ParkHelper.appManager().saveParkSearchHistory(item);

                        Intent intent = new Intent(mContext, LotListActivity.class);
                        intent.putExtra(INTENT_TYPE, type);
                        intent.putExtra(INTENT_IS_APPOINT, isAppoint);
                        intent.putExtra("INTENT_LATITUDE", item.getLatLonPoint().getLatitude());
                        intent.putExtra("INTENT_LONGITUDE", item.getLatLonPoint().getLongitude());
                        intent.putExtra("INTENT_PLACE", item.getTitle());
                        startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("INTENT_LATITUDE", item.getLatLonPoint().getLatitude());
                    intent.putExtra("INTENT_LONGITUDE", item.getLatLonPoint().getLongitude());
                    intent.putExtra("INTENT_PLACE", item.getTitle());
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });

        searchView.setOnThinkingClickListener(new SearchView.OnThinkingClickListener() {
            @Override
            public void onThinkingClick(String keyword) {
                // A new keyword always starts again at page 1 and replaces the list.
                keyWord = keyword;
                pageNumber = 1;
                isLoadMore = false;
                searchList(cityCode, keyWord);
            }
        });

        searchView.setSearchViewListener(new SearchView.SearchViewListener() {
            @Override
            public void onSearch(String keyword) {
                keyWord = keyword;
                pageNumber = 1;
                isLoadMore = false;
                searchList(cityCode, keyWord);
            }

            @Override
            public void onClear() {
                // A blank keyword makes searchList show history or empty the list without
                // querying, so paging state is left as is.
                keyWord = "";
                searchList(cityCode, keyWord);
            }
        });

        searchLocateAdapter.setOnClearClickListener(new SearchLocateAdapter.OnClearClickListener(){

            @Override
            public void clear() {
                // After the stored history is wiped, the no-history message is shown over the
                // list.
                ParkHelper.appManager().clearParkSearchHistory();
                rlNoData.setVisibility(View.VISIBLE);
                tvNodata.setText("暂无搜索记录");
            }
        });
    }

    //定位
    private void location() {
        AMapUtil.getInstence().init(this, true, new AMapUtil.GetAMapListener() {
            @Override
            public void onMapListener(String address, AMapLocation aMapLocation, boolean flag) {
                // A failed fix only shows a toast, leaving the default city code in place.
                if(flag){
                    if(!StringUtils.isBlank(aMapLocation.getCityCode()) && !StringUtils.isBlank(aMapLocation.getRoad())){
                        cityCode = aMapLocation.getCityCode();
                        tvRoad.setText(aMapLocation.getRoad());
                        // A passed search term, or any launch from the parking screen, prefills
                        // with the search extra (which may be null); otherwise the current road is
                        // used.
                        if(!StringUtils.isBlank(search) || ParkFragment.class.getSimpleName().equals(from)){
                            searchView.setStrSearch(search);
                            searchView.setSelection(search);
                        }else {
                            searchView.setStrSearch(aMapLocation.getRoad());
                            searchView.setSelection(aMapLocation.getRoad());
                        }
                    }
                }else{
                    ToastUtil.showMessage("定位失败");
                }
            }
        });
    }

    /**
     * 搜索
     * @param key
     */
    private void searchList(String cityCode,String key){
        // Blank input never reaches the POI service.
        if(StringUtils.isBlank(key)){
            //停车点
            if(ParkFragment.class.getSimpleName().equals(from)){
                List<PoiItem> historyList = ParkHelper.appManager().getParkSearchHistory().getHistoryList();
                //有搜索记录
                if(historyList != null && !historyList.isEmpty()){
                    rlNoData.setVisibility(View.GONE);
                    aMapLocationList.clear();
                    aMapLocationList.addAll(historyList);
                    searchLocateAdapter.setClear(true);
                    listView.setLoadMoreEnable(false);
                    listView.setRefreshEnable(false);
                }
                //没有搜索记录
                else{
                    rlNoData.setVisibility(View.VISIBLE);
                    tvNodata.setText("暂无搜索记录");
                }
            }else{
                // Other callers just get an empty list with paging off.
                aMapLocationList.clear();
                searchLocateAdapter.notifyDataSetChanged();
                listView.setLoadMoreEnable(false);
            }
            return;
        }
        // Empty type string with the city code limits results to that city; the page size of 20
        // matches the full-page test in the callback.
        poiQuery = new PoiSearch.Query(key, "", cityCode);
        poiQuery.setPageSize(20);
        poiQuery.setPageNum(pageNumber);

        PoiSearch poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(onPoiSearchListener);
        // Asynchronous; results arrive in onPoiSearchListener.
        poiSearch.searchPOIAsyn();

    }

    @Override
    public void onRefresh() {
        isLoadMore = false;
        pageNumber = 1;
        searchList(cityCode, keyWord);
    }

    @Override
    public void onLoadMore() {
        // For example, after a first page of 20 results pageNumber becomes 2 and the callback
        // appends the next 20.
        isLoadMore = true;
        pageNumber ++;
        searchList(cityCode, keyWord);
    }

    PoiSearch.OnPoiSearchListener onPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int resultCode) {
            // On success the refresh and load-more spinners stop before the result is checked.
            if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                listView.stopRefresh();
                listView.stopLoadMore();

                if (poiResult != null && poiResult.getQuery() != null) {
                    rlNoData.setVisibility(View.GONE);
                    // Drops responses for any query other than the latest, such as an older
                    // keyword still in flight.
                    if (poiResult.getQuery().equals(poiQuery)) {
                        List<PoiItem> poiItemList = poiResult.getPois();
                        // A full page means more may exist: 20 results enable load-more, 13
                        // disable it.
                        if (poiItemList.size() >= 20) {
                            listView.setLoadMoreEnable(true);
                        } else {
                            listView.setLoadMoreEnable(false);
                        }
                        poiResult.getSearchSuggestionCitys();// 当搜索不到poiItem数据时，会返回含有搜索关键字的城市信息
                        // A first page or refresh replaces the list; load-more appends to it.
                        if(!isLoadMore){
                            aMapLocationList.clear();
                        }
                        if(poiItemList != null && poiItemList.size() > 0){
                            for (int i = 0; i < poiItemList.size(); i++) {
                                aMapLocationList.add(poiItemList.get(i));
                            }
                        }
                            // Showing search results re-enables refresh and takes the adapter out
                            // of history mode.
                            listView.setRefreshEnable(true);
                            searchLocateAdapter.setClear(false);
                    }
                }
            } else{
                // On any error code, stop both spinners and disable load-more so a failing page is
                // not requested again by scrolling.
                listView.stopRefresh();
                listView.stopLoadMore();
                listView.setLoadMoreEnable(false);
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int resultCode) {
        }
    };

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Ignores null intents and intents without an action.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        Log.d(getClass().getName(), "[onReceive] action:" + intent.getAction());

        if("BROCAST_APPOINTMENT_SUCCESS".equals(intent.getAction()) ||
                "BROCAST_RENT_SUCCESS".equals(intent.getAction()) ||
                "BROCAST_APPOINTMENT_SHARING_SUCCESS".equals(intent.getAction()) ||
                "BROCAST_PARK_SUCCESS".equals(intent.getAction())){
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data for REQ_ADDRESS is handled. The address string joins
        // province, city, district, business area and title with no separators, alongside the
        // detail text and the coordinates.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQ_ADDRESS) {
                String detailAddress = data.getStringExtra("ADDRESS");

                Intent intent = new Intent();
                intent.putExtra("addressDetail", detailAddress);
                intent.putExtra("address", item.getProvinceName() + item.getCityName() + item.getAdName() + item.getBusinessArea() + item.getTitle());
                intent.putExtra("latitude", item.getLatLonPoint().getLatitude());
                intent.putExtra("longitude", item.getLatLonPoint().getLongitude());

                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's layout.
        ButterKnife.bind(this);
    }

}
