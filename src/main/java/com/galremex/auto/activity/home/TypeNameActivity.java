/*
 * Shows a list of plate type names and returns the tapped one to the calling activity. init runs
 * initData, then initView, then initListener. The order matters because the item listener reads
 * from typeNameAdapter, which initView creates. Tapping a row puts the adapter's string at that
 * position into the result intent under REQ_NAME, sets RESULT_OK and finishes. The back view
 * finishes without setting a result. plate_type_list would fetch plate types through
 * CarManageLogic and replace the adapter's data in place.
 */
package com.galremex.auto.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.auto.adapter.mine.TypeNameAdapter;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.model.apimodel.APIM_Platetypes;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

public class TypeNameActivity extends BaseActivity {


    @BindView(com.galremex.auto.R.mipmap.ic_star_empty)
    LinearLayout llBack;
    @BindView(R.mipmap.loading_09)
    LinearLayout llRight;
    @BindView(R.mipmap.haoxiangzu)
    TextView lhTvTitle;
    @BindView(R.mipmap.home_bg)
    ListView mListView;
    @BindView(com.galremex.auto.R.id.tv_left)
    TextView tvLeft;
    @BindView(com.galremex.auto.R.id.tv_right)
    TextView tvRight;

    /**
     * Backing list given to the adapter at construction; initView appends to it, so each extra
     * call to initView would add the eleven names again.
     */
    private List<String> typeNameList = new ArrayList<>();
    private TypeNameAdapter typeNameAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_typename);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    public void initData() {

    }

    /**
     * Fills the list with eleven fixed names and only then builds the adapter, so the adapter
     * starts with all of them.
     */
    public void initView() {
        lhTvTitle.setText("号牌种类");

        typeNameList.add("实验汽车");
        typeNameList.add("教练汽车");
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

        mListView.setAdapter(typeNameAdapter);
    }

    private void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent();
                // The name is read from the adapter, not from typeNameList, so the result reflects
                // whatever setData last put there; the cast assumes the adapter's items are
                // strings.
                mIntent.putExtra("REQ_NAME", (String) typeNameAdapter.getItem(position));
                // The result must be set before finish so the caller's onActivityResult gets
                // RESULT_OK with the REQ_NAME extra; leaving by the back view returns no result.
                setResult(Activity.RESULT_OK, mIntent);
                finish();
            }
        });
    }

    private void plate_type_list() {
        // The progress dialog is shown in onStart and dismissed in onFinish. Successful responses
        // replace the adapter's rows with getPlateTypeList.
        CarManageLogic.plate_type_list(mContext, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object response) {
                dismissPd();
                APIM_Platetypes mApi = (APIM_Platetypes) response;

                Log.e("PlateTypeList===", mApi + "===" + mApi.getPlateTypeList());
                typeNameAdapter.setData(mApi.getPlateTypeList());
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

    @OnClick(com.galremex.auto.R.id.ll_back)
    public void onViewClicked(View view) {
        if (view.getId() == com.galremex.auto.R.id.ll_back) {
            finish();
        }
    }
}
