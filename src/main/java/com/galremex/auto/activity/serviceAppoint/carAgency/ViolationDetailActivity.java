/*
 * Shows a vehicle's violation list that the caller passes in; nothing is fetched here. The car and
 * the violation response arrive as serializable intent extras. The plate number and the count fill
 * the header, and the list goes to a ViolationDetailAdapter, or to a no-data layout when it is
 * empty.
 */
package com.galremex.auto.activity.serviceAppoint.carAgency;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.auto.R2;
import com.galremex.auto.adapter.serviceAppoint.ViolationDetailAdapter;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Violation;
import com.galremex.auto.model.apimodel.APIM_Violation;
import com.galremex.library.base.BaseActivity;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章详情页面
 */
public class ViolationDetailActivity extends BaseActivity {
    /**
     * Extra keys for the serializable M_Car and APIM_Violation that initData reads.
     */
    public static final String INTENT_CAR = "INTENT_CAR";
    public static final String APIM_VIOLATION = "APIM_VIOLATION";

    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.tv_hphm)
    TextView tvHphm;
    @BindView(R2.id.tv_violation_count)
    TextView tvViolationCount;
    @BindView(R2.id.listView)
    ListView mListView;
    @BindView(R2.id.rl_no_data)
    RelativeLayout rlNoData;

    private ViolationDetailAdapter mAdapter;
    private M_Car carInfo;
    private APIM_Violation violation;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_violation_detail);
    }

    @Override
    public void init() {
        // initData must run first, because it sets carInfo, violation and the adapter that
        // initView and fillAdapter use.
        initData();
        initView();
    }

    private void initData() {
        carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR);
        violation = (APIM_Violation) getIntent().getSerializableExtra(APIM_VIOLATION);
        // The adapter starts with an empty list and is attached at once, so the list view has an
        // adapter before any data is set.
        mAdapter = new ViolationDetailAdapter(mContext, new ArrayList<M_Violation>());
        mListView.setAdapter(mAdapter);
    }

    private void initView() {
        lhTvTitle.setText("违章详情");
        tvHphm.setText(carInfo.getPlateNumber());
        List<M_Violation> violationList = violation.getResult().getLists();
        // The count label is set only for a non-null list; for example, three items give "违章3条"
        // and an empty list gives "违章0条".
        if (violationList != null) {
            tvViolationCount.setText("违章" + violationList.size()+"条");
        }
        fillAdapter(violationList);

    }

    /**
     * 填充adapter，无数据时显示空页面
     */
    private void fillAdapter(List<M_Violation> violationList) {
        // Null and empty lists are treated alike: the no-data layout replaces the list.
        if (violationList == null || violationList.isEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mAdapter.setData(violationList);
        }
    }




    @OnClick(R2.id.ll_back)
    public void onViewClicked(View view) {
        // Only ll_back is wired to this handler.
        if (view.getId() == R.id.ll_back)
            finish();
    }
}
