/*
 * Shows a titled list of products through ReplaceProductAdapter, with the list built inside the
 * activity. init runs initData, then initView, then an empty initListener.
 */
package com.galremex.auto.activity.mine;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.galremex.auto.adapter.mine.ReplaceProductAdapter;
import com.galremex.auto.model.M_Product;
import com.galremex.library.base.BaseActivity;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

public class ReplaceProductActivity extends BaseActivity{
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.list_view)
    ListView listView;

    private List<M_Product> productList=new ArrayList<>();
    private ReplaceProductAdapter replaceProductAdapter;
    public static final String INTENT_TYPE = "INTENT_TYPE";

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_replace_product);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    /**
     * Adds the same M_Product instance eight times, so the adapter shows eight rows that all share
     * one object, and editing it changes every row. listView must already be bound when this runs,
     * since the adapter is set on it here.
     */
    public void initData() {
        M_Product product = new M_Product();
        product.setProductName("菲罗多/FERODO 前刹车片 FDB1635-D套/4片装");
        productList.add(product);
        productList.add(product);
        productList.add(product);
        productList.add(product);
        productList.add(product);
        productList.add(product);
        productList.add(product);
        productList.add(product);

        replaceProductAdapter = new ReplaceProductAdapter(mContext,productList);
        listView.setAdapter(replaceProductAdapter);
    }

    public void initView() {
        lhTvTitle.setText("更换货品");
    }

    public void initListener() {
    }
}
