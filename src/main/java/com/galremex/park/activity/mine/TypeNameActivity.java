/*
 * Shows a fixed list of vehicle type names and returns the tapped one to the caller. init binds
 * the views, disables refresh and load-more on the list, fills typeNameList with twelve hard-coded
 * labels and attaches the item listener. A tap reads the adapter item at position minus one and
 * finishes with RESULT_OK and the label under "REQ_NUMBER".
 */
package com.galremex.park.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galremex.park.R;
import com.galremex.auto.adapter.mine.TypeNameAdapter;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

public class TypeNameActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {

    public static final String INTENT_SELECT = "INTENT_SELECT";

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.smoothListView)
    SmoothListView mSmoothListView;
    @BindView(R.id.tv_left)
    TextView tvLeft;

    /**
     * Result of ButterKnife.bind in init.
     */
    Unbinder unbinder;

    private TypeNameAdapter typeNameAdapter;

    private List<String> typeNameList = new ArrayList<>();

    int page = 1;
    private Context mContext;

    private boolean select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_typename);
    }

    @Override
    public void init() {
        // Binding must come first, since every view field below is null until it runs.
        unbinder = ButterKnife.bind(this);
        mContext = this;

        llBack.setVisibility(View.VISIBLE);

        lhTvTitle.setText("");
        mSmoothListView.setSmoothListViewListener(this);
        // With refresh and load-more off, the list is static. The empty onRefresh and onLoadMore
        // only satisfy ISmoothListViewListener.
        mSmoothListView.setRefreshEnable(false);
        mSmoothListView.setLoadMoreEnable(false);

        // Insertion order is the display order, and the adapter indexes into this order.
        typeNameList.add("试验汽车");
        typeNameList.add("教练汽车");
        typeNameList.add("临时入境汽车");
        typeNameList.add("其他");
        typeNameList.add("领馆汽车");
        typeNameList.add("临时行驶车");
        typeNameList.add("公安警车");
        typeNameList.add("境外汽车");
        typeNameList.add("外籍汽车");
        typeNameList.add("小型汽车");
        typeNameList.add("使馆汽车");
        typeNameList.add("新能源小型汽车");

        typeNameAdapter = new TypeNameAdapter(mContext, typeNameList);

        mSmoothListView.setAdapter(typeNameAdapter);

        initListener();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void initListener() {
        // 点击
        mSmoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is shifted down by one to skip the list's leading row. Tapping the
                // first label at position 1 reads index 0, "试验汽车".
                String reqNumberListBean = (String) typeNameAdapter.getItem(position - 1);

                Intent intent = new Intent();
                // The label is returned under "REQ_NUMBER", so the caller must read that key from
                // the result intent.
                intent.putExtra("REQ_NUMBER",reqNumberListBean);
                setResult(RESULT_OK, intent);
                finish();

            }
        });

    }
}
