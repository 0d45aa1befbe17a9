/*
 * Feeds a city picker list whose row 0 is a location row and whose rows 1..n are the cities in the
 * order setData received them. setData also builds the letter-to-row map used by the side bar.
 * updateLocateState changes what row 0 shows and what a tap on it does, and both methods refresh
 * the list. Taps go to the single OnCityClickListener, and are dropped while it is unset.
 */
package com.galremex.park.adapter.park;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galremex.auto.model.M_City;
import com.galremex.library.util.PinyinUtils;
import com.galremex.park.R;
import com.galremex.park.model.city.LocateState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 城市列表：第一行为定位城市，其后按拼音首字母分组
 * The first row shows the location state (LocateState); a tap on it when located picks that
 * city, when failed locates again. Each city row shows a letter header when its first letter
 * differs from the row above. getLetterPosition maps a side-bar letter to its first row.
 */
public class CityListAdapter extends BaseAdapter {

    /**
     * Two row types let the list recycle a locate row only into row 0 and a city row only into
     * city rows; getViewTypeCount must stay 2 to match.
     */
    private static final int VIEW_TYPE_LOCATE = 0;
    private static final int VIEW_TYPE_CITY = 1;
    private static final String LETTER_LOCATE = "定位";

    private Context mContext;
    private LayoutInflater inflater;
    private List<M_City> mCities = new ArrayList<M_City>();
    /**
     * First list position of each pinyin first letter, plus 定位 at 0; rebuilt on every setData.
     */
    private HashMap<String, Integer> letterIndexes = new HashMap<String, Integer>();
    private int locateState = LocateState.INIT;
    private String locatedCity;
    private OnCityClickListener onCityClickListener;

    public CityListAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null list becomes empty, leaving only the locate row. The map and the headers both assume
     * each letter's cities are contiguous, so cities are expected sorted by pinyin.
     */
    public void setData(List<M_City> cities) {
        mCities = cities == null ? new ArrayList<M_City>() : cities;
        letterIndexes.clear();
        letterIndexes.put(LETTER_LOCATE, 0);
        for (int i = 0; i < mCities.size(); i++) {
            String letter = PinyinUtils.getFirstLetter(mCities.get(i).getPinyin());
            // Only the first city with a letter is kept: for first letters A, A, B the map gets
            // A→1 and B→3, because row 0 is the locate row.
            if (!letterIndexes.containsKey(letter)) {
                // +1: the locate row comes first
                letterIndexes.put(letter, i + 1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 更新定位状态
     *
     * @param state LocateState 中的值
     * @param city  定位到的城市
     */
    public void updateLocateState(int state, String city) {
        // The city is stored whatever the state, but only SUCCESS displays it or hands it to
        // onCityClick.
        this.locateState = state;
        this.locatedCity = city;
        notifyDataSetChanged();
    }

    /**
     * 字母对应的列表位置，没有该字母返回-1
     */
    public int getLetterPosition(String letter) {
        Integer position = letterIndexes.get(letter);
        // A letter absent from the data gives -1, and so does every letter except 定位 when no city
        // has been set.
        return position == null ? -1 : position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_LOCATE : VIEW_TYPE_CITY;
    }

    @Override
    public int getCount() {
        // Adds one row for the locate row, so with no cities the count is 1.
        return mCities.size() + 1;
    }

    @Override
    public M_City getItem(int position) {
        // Row 0 has no city, so getItem(0) is null; city i sits at row i + 1.
        return position == 0 ? null : mCities.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == VIEW_TYPE_LOCATE) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_city_locate, parent, false);
            }
            TextView tvLocate = (TextView) convertView.findViewById(R.id.tv_located_city);
            // INIT and any unknown state read like LOCATING.
            switch (locateState) {
                case LocateState.LOCATING:
                    tvLocate.setText("正在定位...");
                    break;
                case LocateState.SUCCESS:
                    tvLocate.setText(locatedCity);
                    break;
                case LocateState.FAILED:
                    tvLocate.setText("定位失败，点击重新定位");
                    break;
                default:
                    tvLocate.setText("正在定位...");
                    break;
            }
            LinearLayout llLocate = (LinearLayout) convertView.findViewById(R.id.ll_locate);
            // The listener reads locateState when tapped, not when bound. In INIT and LOCATING a
            // tap does nothing.
            llLocate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCityClickListener == null) {
                        return;
                    }
                    if (locateState == LocateState.SUCCESS) {
                        onCityClickListener.onCityClick(locatedCity);
                    } else if (locateState == LocateState.FAILED) {
                        onCityClickListener.onLocateClick();
                    }
                }
            });
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_city_listview, parent, false);
            }
            TextView tvLetter = (TextView) convertView.findViewById(R.id.tv_item_city_letter);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_item_city_name);
            final M_City city = getItem(position);
            String letter = PinyinUtils.getFirstLetter(city.getPinyin());
            // Row 1 gets an empty previous letter, so the first city always shows its header. From
            // row 2 on, a header shows only where the letter changes: rows with A, A, B show
            // headers on rows 1 and 3.
            String preLetter = position >= 2 ? PinyinUtils.getFirstLetter(getItem(position - 1).getPinyin()) : "";
            if (letter.equals(preLetter)) {
                tvLetter.setVisibility(View.GONE);
            } else {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(letter);
            }
            tvName.setText(city.getName());
            // Only the name text is clickable. The city is captured final, so a recycled row's
            // listener names the city it now shows.
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCityClickListener != null) {
                        onCityClickListener.onCityClick(city.getName());
                    }
                }
            });
        }
        return convertView;
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.onCityClickListener = listener;
    }

    public interface OnCityClickListener {
        void onCityClick(String city);

        void onLocateClick();
    }
}
