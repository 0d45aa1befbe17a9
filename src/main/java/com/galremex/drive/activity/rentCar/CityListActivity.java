/*
 * Fetches the city list once in init and fills an adapter that starts empty; either the list or a
 * no-data panel is shown, depending on whether any city came back. Both ways of picking a city,
 * tapping a row or tapping the current-city line, go through chooseCity. chooseCity ignores blank
 * names and otherwise returns the name and finishes. Back finishes without setting a result, so
 * the caller gets Activity's default RESULT_CANCELED.
 */
package com.galremex.drive.activity.rentCar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.drive.R;
import com.galremex.drive.dao.AreaLogic;
import com.galremex.drive.model.M_Area;
import com.galremex.drive.model.apiModel.APIM_AreaList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市
 *
 * Lists the cities that have rental points (AreaLogic.Citys). The caller passes the city it shows
 * under INTENT_CITY; the chosen city's name comes back under the same key with RESULT_OK.
 */
public class CityListActivity extends BaseActivity implements View.OnClickListener {
    public static final String INTENT_CITY = "INTENT_CITY";

    private TextView tvCurrentCity;
    private ListView listView;
    private RelativeLayout rlNoData;
    private CityAdapter adapter;
    /**
     * Null when the caller passed no city, in which case chooseCity ignores taps on the
     * current-city line.
     */
    private String currentCity;

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_city_list);
    }

    @Override
    public void init() {
        TextView lhTvTitle = (TextView) findViewById(R.id.lh_tv_title);
        lhTvTitle.setText("选择城市");
        tvCurrentCity = (TextView) findViewById(R.id.tv_current_city);
        listView = (ListView) findViewById(R.id.listView);
        rlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        findViewById(R.id.ll_back).setOnClickListener(this);
        tvCurrentCity.setOnClickListener(this);

        currentCity = getIntent().getStringExtra(INTENT_CITY);
        // A blank or missing city leaves the line empty rather than showing the label alone.
        tvCurrentCity.setText(StringUtils.isBlank(currentCity) ? "" : "当前城市：" + currentCity);

        // Starting with an empty list gives the ListView an adapter before the request returns;
        // the reply's rows are passed in later through setData.
        adapter = new CityAdapter(new ArrayList<M_Area>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row whose city has a blank name is ignored by chooseCity, so tapping it does
                // nothing.
                chooseCity(adapter.getItem(position).getName());
            }
        });

        Citys();
    }

    private void Citys() {
        AreaLogic.Citys(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                // The dialog opens in onStart and closes in onFinish, so it covers the whole
                // request.
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                APIM_AreaList list = (APIM_AreaList) o;
                List<M_Area> areas = list.getResults();
                // A null or empty results list shows the no-data panel and leaves the adapter
                // holding the empty list it started with, since this is the only fetch.
                if (ListUtils.isEmpty(areas)) {
                    rlNoData.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    rlNoData.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    adapter.setData(areas);
                }
            }

            @Override
            public void onFailed() {
                // On failure only a toast appears, and the adapter stays empty.
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    private void chooseCity(String city) {
        // A blank name, including a missing current city, ends here with no result set and the
        // screen still open.
        if (StringUtils.isBlank(city))
            return;
        Intent data = new Intent();
        // The result uses the same key as the incoming extra, so the caller reads the choice back
        // under INTENT_CITY.
        data.putExtra(INTENT_CITY, city);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.tv_current_city) {
            chooseCity(currentCity);
        }
    }

    private class CityAdapter extends BaseListAdapter<M_Area> {

        CityAdapter(List<M_Area> data) {
            super(CityListActivity.this, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row is inflated only when no recycled view is offered, and the name is set
                // every time, because a recycled row still shows its previous city.
                convertView = mInflater.inflate(R.layout.drive_item_city, parent, false);
            }
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            tvName.setText(getItem(position).getName());
            return convertView;
        }
    }
}
