/*
 * Shows a searchable, letter-indexed list of area names fetched from the server, plus a
 * current-location entry, and returns the tapped name to the caller as the "city" extra with
 * RESULT_OK. init builds the adapter, starts the area request and a location lookup, then wires
 * the listeners. location_area_list fetches areas filtered by the search text, turns them into
 * pinyin-sorted cities, and feeds both the adapter and the side letter bar through getLetters. The
 * search box reloads the list on the keyboard search action or when it is cleared. getLocation
 * updates the adapter's locate entry and does nothing once a fix has succeeded.
 */
package com.galremex.park.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.galremex.auto.dao.HomePageLogic;
import com.galremex.auto.model.M_Area;
import com.galremex.auto.model.M_City;
import com.galremex.auto.model.apimodel.APIM_AreaList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.AMapUtil;
import com.galremex.library.util.PinyinUtils;
import com.galremex.library.view.SideLetterBar;
import com.galremex.park.R;
import com.galremex.park.adapter.park.CityListAdapter;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.model.city.LocateState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

public class CityPickerListActivity extends BaseActivity {

    /**
     * Last search text sent to the server; every location_area_list call overwrites it from the
     * input box.
     */
    private String key = "";
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.tv_letter_overlay)
    TextView tvLetterOverlay;
    @BindView(R.id.side_letter_bar)
    SideLetterBar mLetterBar;


    private CityListAdapter mCityAdapter;

    /**
     * Index letters last pushed to the side bar; getLetters rebuilds them after each successful
     * load.
     */
    private String[] letters =new String[0];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_city_picker);
    }

    /**
     * Order matters: initListener registers listeners on mCityAdapter, which exists only after
     * initData has created it.
     */
    @Override
    public void init() {
        initView();
        initData();
        initListener();


    }

    private void initView() {

        mLetterBar.setOverlay(tvLetterOverlay);
    }

    private void initData() {

        mCityAdapter = new CityListAdapter(this);
        mListView.setAdapter(mCityAdapter);

        // Both requests start together, so the area list and the locate entry fill in
        // independently as their callbacks arrive.
        location_area_list();
        getLocation();

    }

    private void initListener() {
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Jumps the list to the first row the adapter reports for the chosen letter, so
                // the letter bar and the adapter's grouping must use the same letters.
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String city) {
                Intent intent = new Intent();
                intent.putExtra("city", city);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onLocateClick() {
                // Puts the list's locate entry into the locating state before asking for the
                // location again through getLocation.
                mCityAdapter.updateLocateState(LocateState.LOCATING, null);
                getLocation();
            }
        });

        searchEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads the list, after hiding the soft keyboard, but
                // every editor action is consumed because the method returns true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                    location_area_list();
                }
                return true;
            }

        });

        searchEtInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The delete icon is shown only while the box holds text.
                if (!"".equals(s.toString())) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the box and then reloads, so the request goes out with an empty key.
                searchEtInput.setText("");

                location_area_list();
            }
        });
    }

    /**
     * Set once a location callback reports success; after that, getLocation does nothing.
     */
    private boolean isLocation;

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void location_area_list(){
        // Reads the search text at call time, so the search action and the delete button both send
        // whatever the box holds at that moment.
        key = searchEtInput.getText().toString();

        HomePageLogic.location_area_list(mContext, key, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showUncanclePd();
            }

            @Override
            public void onSucceed(Object result) {

                APIM_AreaList areaList = (APIM_AreaList) result;

                // Collecting into a HashSet loses the server's order; the pinyin sort below
                // restores an alphabetical order that getLetters relies on.
                HashSet<M_City> citySet = new HashSet<>();
                for (M_Area area : areaList.getAreaList()){
                    M_City city = new M_City(area.getAreaName(), PinyinUtils.getPinYin(area.getAreaName()));

                    citySet.add(city);
                }

                ArrayList<M_City> mAllCities = new ArrayList<>(citySet);
                Collections.sort(mAllCities, new Comparator<M_City>() {
                    @Override
                    public int compare(M_City lhs, M_City rhs) {
                        // Plain String comparison of pinyin, so for example "beijing" sorts before
                        // "shanghai".
                        return lhs.getPinyin().compareTo(rhs.getPinyin());
                    }
                });
                mCityAdapter.setData(mAllCities);
                getLetters(mAllCities);

            }

            // On failure nothing changes, and the adapter and letter bar keep their previous
            // contents.
            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * Builds the side-bar index from a fixed first entry "定位" followed by each distinct first
     * letter in list order. Because the list is already sorted by pinyin, the letters also come
     * out sorted. For example, cities with pinyin beijing, shanghai and shenzhen give three
     * entries: "定位", then the first letters of beijing and shanghai. The inner loop is a linear
     * search, so the cost grows with the number of cities times the number of letters.
     */
    private void getLetters(ArrayList<M_City> mAllCities) {
        ArrayList<String> letterList = new ArrayList<>();
        letterList.add("定位");
        boolean isContain;
        for (M_City city : mAllCities) {
            String letter = PinyinUtils.getFirstLetter(city.getPinyin());
            isContain = false;
            for (String temp : letterList) {
                if (letter.equals(temp)) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) {
                letterList.add(letter);
            }
        }

        letters = letterList.toArray(new String[0]);
        mLetterBar.setLetters(letters);
    }

    @BindView(R.id.search_et_input)
    EditText searchEtInput;
    @BindView(R.id.search_iv_delete)
    ImageView ivDelete;

    /**
     * 获取当前位置
     */
    private void getLocation(){
        // Skips the lookup once an earlier callback has reported success.
        if (isLocation) {
            return;
        }

        AMapUtil.getInstence().init(mContext, true, new AMapUtil.GetAMapListener() {
            @Override
            public void onMapListener(String address, AMapLocation aMapLocation, boolean status) {
                // A successful status with a null or empty address still sets isLocation, but the
                // adapter shows the failed state.
                if(status){
                    isLocation = true;

                    if(address != null && !address.equals("")) {
                        mCityAdapter.updateLocateState(LocateState.SUCCESS, address);
                    } else {
                        mCityAdapter.updateLocateState(LocateState.FAILED, null);
                    }
                } else {
                    mCityAdapter.updateLocateState(LocateState.FAILED, null);
                }

            }
        });
    }
}
