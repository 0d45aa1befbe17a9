/*
 * Lets the user search places by keyword within a city through AMap's POI search and returns the
 * picked place's latitude, longitude and title as the activity result. init sets up the adapter
 * and search box, attaches listeners, and starts a location fix that can replace the default city
 * code and fill the road label. Every search goes through searchList: a blank keyword shows stored
 * history or an empty list, any other keyword starts a paged asynchronous query. The shared
 * callback applies only results of the latest query. In history mode picks are saved too, newest
 * first, up to ten.
 */
package com.galremex.drive.activity.rentCar;

import android.content.Intent;
import android.os.Bundle;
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
import com.galremex.drive.R;
import com.galremex.drive.R2;
import com.galremex.drive.adapter.rentCar.SearchLocateAdapter;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.AMapUtil;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.SPUtils;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SearchView;
import com.galremex.library.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：地址搜索
 * 包名：com.galremex.drive.activity.rentCar
 */
public class SearchLocationActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {

    @BindView(R2.id.searchView)
    SearchView searchView;
    @BindView(R2.id.listView)
    SmoothListView listView;
    @BindView(R2.id.tv_road)
    TextView tvRoad;
    @BindView(R2.id.ll_current)
    LinearLayout llCurrent;
    @BindView(R2.id.tv_nodata)
    TextView tvNodata;
    @BindView(R2.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * The same list instance is handed to the adapter, so results and history are written into it
     * in place rather than by assigning a new list.
     */
    private List<PoiItem> aMapLocationList = new ArrayList<>();
    private SearchLocateAdapter searchLocateAdapter;//列表适配器
    /**
     * Used as is for every query until a location fix with both a non-blank city code and a
     * non-blank road replaces it.
     */
    private String cityCode = "0519";//当前城市编号
    /**
     * Starts at 1; new searches and refresh reset it to 1 and each load-more adds one.
     */
    private int pageNumber = 1;//当前页数
    private String keyWord = "";//搜索关键字
    private PoiItem item;//选中 地址
    /**
     * True only after onLoadMore, making the next result append to the list instead of replacing
     * it.
     */
    private boolean isLoadMore;//是否加载更多
    /**
     * Holds the latest query so results from any earlier query can be recognised and ignored.
     */
    private PoiSearch.Query poiQuery;//查询条件
    private boolean showSearchHistory;//是否显示搜索历史

    public static final String INTENT_SHOW_SEARCH_HISTORY = "INTENT_SHOW_SEARCH_HISTORY";
    public static final String RETURN_LAT = "RES_LAT";
    public static final String RETURN_LON = "RES_LON";
    public static final String RETURN_SEARCH = "RES_SEARCH";

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_search_location);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
        location();
    }

    private void initData() {
        showSearchHistory = getIntent().getBooleanExtra(INTENT_SHOW_SEARCH_HISTORY, false);

        // Load-more stays off until a search returns a full page.
        listView.setLoadMoreEnable(false);
        searchLocateAdapter = new SearchLocateAdapter(this, aMapLocationList, false);
        listView.setAdapter(searchLocateAdapter);
    }

    private void initView() {
        searchView.setBgColor(ColorUtil.getColor(mContext, R.color.drive_theme_green));
        searchView.getEtInput().setFocusable(true);
        searchView.getEtInput().setFocusableInTouchMode(true);
        searchView.getEtInput().requestFocus();
        searchView.setMaxWordNum(25);
        searchView.setFilter();

        //初始化显示
        if (showSearchHistory) {
            // Only history mode fills the list at start; with no stored history the list stays
            // empty and the no-data text is shown instead.
            List<PoiItem> historyList = getSearchHistoryList();
            if (historyList != null && !historyList.isEmpty()) {
                rlNoData.setVisibility(View.GONE);
                aMapLocationList.clear();
                aMapLocationList.addAll(historyList);
                searchLocateAdapter.setClear(true);
                // Pull-to-refresh is turned off while history is listed and turned back on only
                // when search results arrive.
                listView.setRefreshEnable(false);
            } else {
                rlNoData.setVisibility(View.VISIBLE);
                tvNodata.setText("暂无搜索记录");
            }
        }
    }

    private void initListener() {
        listView.setSmoothListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // List positions are one ahead of aMapLocationList, so position 1 selects element
                // 0.
                item = aMapLocationList.get(i - 1);
                if (showSearchHistory) {
                    // Only picks made in history mode are remembered.
                    saveSearchHistory(item);
                }

                Intent intent = new Intent();
                // The result carries latitude and longitude as doubles plus the title, under
                // RES_LAT, RES_LON and RES_SEARCH.
                intent.putExtra(RETURN_LAT, item.getLatLonPoint().getLatitude());
                intent.putExtra(RETURN_LON, item.getLatLonPoint().getLongitude());
                intent.putExtra(RETURN_SEARCH, item.getTitle());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        //联想结果点击事件
        searchView.setOnThinkingClickListener(new SearchView.OnThinkingClickListener() {
            @Override
            public void onThinkingClick(String input) {
                // Tapping a suggestion starts a fresh search from page 1 that replaces the current
                // list.
                keyWord = input;
                pageNumber = 1;
                isLoadMore = false;
                searchList(cityCode, keyWord);
            }
        });

        //输入框搜索事件、取消事件
        searchView.setSearchViewListener(new SearchView.SearchViewListener() {
            @Override
            public void onSearch(String input) {
                keyWord = input;
                pageNumber = 1;
                isLoadMore = false;
                searchList(cityCode, keyWord);
            }

            @Override
            public void onClear() {
                // Paging state is not reset here because a blank keyword never reaches a POI
                // query.
                keyWord = "";
                searchList(cityCode, "");
            }
        });

        //清除搜索记录
        searchLocateAdapter.setOnClearClickListener(new SearchLocateAdapter.OnClearClickListener() {
            @Override
            public void clear() {
                // Only the stored history is emptied; the no-data overlay is then shown over the
                // list.
                clearSearchHistory();
                rlNoData.setVisibility(View.VISIBLE);
                tvNodata.setText("暂无搜索记录");
            }
        });
    }

    private void location() {
        AMapUtil.getInstence().init(this, true, new AMapUtil.GetAMapListener() {

            @Override
            public void onMapListener(String str, AMapLocation aMapLocation, boolean success) {
                if (success) {
                    // A fix missing either the city code or the road changes nothing, so the
                    // default city code stays in use.
                    if (StringUtils.isBlank(aMapLocation.getCityCode()) || StringUtils.isBlank(aMapLocation.getRoad())) {
                        return;
                    }

                    cityCode = aMapLocation.getCityCode();
                    tvRoad.setText(aMapLocation.getRoad());
                } else {
                    ToastUtil.showMessage(mContext, "定位失败");
                }
            }
        });
    }

    //查询列表
    private void searchList(String cityCode, String keyWord) {
        if (StringUtils.isBlank(keyWord)) {
            // No query will run for a blank keyword, so the refresh indicator is stopped here
            // instead of in the search callback.
            listView.stopRefresh();
            if (showSearchHistory) {
                List<PoiItem> historyList = getSearchHistoryList();
                if (historyList != null && !historyList.isEmpty()) {
                    rlNoData.setVisibility(View.GONE);
                    aMapLocationList.clear();
                    aMapLocationList.addAll(historyList);
                    searchLocateAdapter.setClear(true);
                    listView.setLoadMoreEnable(false);
                    listView.setRefreshEnable(false);
                } else {
                    rlNoData.setVisibility(View.VISIBLE);
                    tvNodata.setText("暂无搜索记录");
                }
            } else {
                // Outside history mode a blank keyword just empties the list and turns load-more
                // off.
                aMapLocationList.clear();
                searchLocateAdapter.notifyDataSetChanged();
                listView.setLoadMoreEnable(false);
            }
        } else {
            poiQuery = new PoiSearch.Query(keyWord, "", cityCode);
            // The page size of 20 matches the threshold the callback uses to decide whether
            // another page may exist.
            poiQuery.setPageSize(20);
            poiQuery.setPageNum(pageNumber);

            PoiSearch poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(onPoiSearchListener);
            // The result arrives later in onPoiSearchListener, which reads isLoadMore and poiQuery
            // as they are at that time.
            poiSearch.searchPOIAsyn();
        }


    }

    PoiSearch.OnPoiSearchListener onPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int i) {
            // On any other code the indicators stop and load-more is disabled, leaving the list as
            // it was.
            if (i == AMapException.CODE_AMAP_SUCCESS) {
                listView.stopRefresh();
                listView.stopLoadMore();
                if (poiResult != null && poiResult.getQuery() != null) {
                    rlNoData.setVisibility(View.GONE);
                    // Results from an older query are dropped: if the user searches "a" and then
                    // "ab" before the first answer arrives, poiQuery already holds the "ab" query
                    // and the "a" result does not match.
                    if (poiResult.getQuery().equals(poiQuery)) {
                        List<PoiItem> poiItems = poiResult.getPois();
                        // A full page of 20 may have more behind it, so load-more is enabled; 13
                        // items, for example, disables it.
                        if (poiItems.size() >= 20) {
                            listView.setLoadMoreEnable(true);
                        } else {
                            listView.setLoadMoreEnable(false);
                        }

                        poiResult.getSearchSuggestionCitys();

                        // On load-more, page 2's items are appended after page 1's; otherwise the
                        // new page replaces the list.
                        if (!isLoadMore) {
                            aMapLocationList.clear();
                        }

                        if (poiItems != null && poiItems.size() > 0) {
                            for (int j = 0; j < poiItems.size(); j++) {
                                aMapLocationList.add(poiItems.get(j));
                            }
                        }
                        // Refresh is re-enabled here since showing history turned it off.
                        listView.setRefreshEnable(true);
                        searchLocateAdapter.setClear(false);
                    }
                }
            } else {
                listView.stopRefresh();
                listView.stopLoadMore();
                listView.setLoadMoreEnable(false);
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    //保存搜索历史
    private void saveSearchHistory(PoiItem poiItem) {
        // Newest entries go first and a place already in the history is left where it is; with ten
        // stored, adding an eleventh keeps the new one plus the nine most recent and drops the
        // oldest.
        List<PoiItem> historyList = getSearchHistoryList();
        if (!historyList.contains(poiItem)) {
            historyList.add(0, poiItem);
            if (historyList.size() > 10) {
                SPUtils.put(mContext, "SP_SEARCH_HISTORY", JsonUtil.objectToJson(historyList.subList(0, 10)));
            } else {
                SPUtils.put(mContext, "SP_SEARCH_HISTORY", JsonUtil.objectToJson(historyList));
            }
        }
    }

    //获取搜索历史
    private List<PoiItem> getSearchHistoryList() {
        // Returns an empty list, not null, when nothing is stored or the history was cleared.
        List<PoiItem> historyList = new ArrayList<>();
        String historyJson = (String) SPUtils.get(mContext, "SP_SEARCH_HISTORY", "");
        if (!StringUtils.isBlank(historyJson)) {
            historyList.addAll(JsonUtil.jsonToObjectList(historyJson, PoiItem.class));
        }
        return historyList;
    }

    //清除搜索历史
    private void clearSearchHistory() {
        // The stored value is replaced by a blank one rather than removed, and
        // getSearchHistoryList reads a blank value as no history.
        SPUtils.put(mContext, "SP_SEARCH_HISTORY", "");
    }

    @Override
    public void onRefresh() {
        // A refresh reloads page 1 of the current keyword and replaces the list.
        isLoadMore = false;
        pageNumber = 1;
        searchList(cityCode, keyWord);
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        // The page counter is raised before the query, so the first load-more asks for page 2 and
        // the second for page 3.
        pageNumber++;
        searchList(cityCode, keyWord);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
