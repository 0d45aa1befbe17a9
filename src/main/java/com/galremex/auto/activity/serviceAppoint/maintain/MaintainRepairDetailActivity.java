/*
 * Shows the maintenance or repair items chosen on an earlier screen for one car and lets the user
 * go on to pick a service point. init reads the intent extras first, then fills the titles, the
 * car header and the item list from them, then installs the note field's touch handling. The next
 * button forwards the car, a service type ID, the typed note and the same item list to
 * ServicePointActivity. The screen closes itself when the "BROADCAST_APPOINT_SUCCESS" broadcast
 * arrives.
 */
package com.galremex.auto.activity.serviceAppoint.maintain;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.activity.store.ServicePointActivity;
import com.galremex.auto.adapter.serviceAppoint.MaintainRepaierDetailAdapter;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.view.HeaderAutoBaseView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.StringUtils;
import com.galremex.library.view.FixedListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaintainRepairDetailActivity extends BaseActivity {

    /**
     * 服务类型（0-保养/1-维修）
     */
    public static final String INTENT_SERVICE_TYPE = "INTENT_SERVICE_TYPE";
    /**
     * 选择的项目
     */
    public static final String INTENT_SERVICE_LIST = "INTENT_SERVICE_LIST";
    /**
     * 包含其他类型的维修项目
     */
    public static final String INTENT_OTHER_REPAIR = "INTENT_OTHER_REPAIR";
    /**
     * 车辆信息
     */
    public static final String INTENT_CAR = "INTENT_CAR";

    @BindView(com.galremex.park.R.mipmap.haoxiangzu)
    TextView lhTvTitle;
    @BindView(com.galremex.park.R.mipmap.identityicon)
    LinearLayout llHeader;
    @BindView(2131493710)
    RoundTextView rtvCancel;
    @BindView(com.galremex.park.R.mipmap.rule)
    FixedListView lvService;
    @BindView(2131494037)
    TextView tvEstimateTime;
    @BindView(2131494095)
    TextView tvNeedMoney;
    @BindView(R.mipmap.library_loading_06)
    LinearLayout llOtherRepairProject;
    @BindView(R.mipmap.auto_search_white)
    EditText etOtherRepair;
    @BindView(2131494174)
    TextView tvProjectTitle;

    /**
     * Only 0 and 1 are handled in initView; in onViewClicked any value other than 0 is sent on as
     * type ID "2".
     */
    private int serviceType;//服务类型（0-保养/1-维修）
    private List<M_Service> serviceList;//选择的项目
    private MaintainRepaierDetailAdapter mAdapter;
    private M_Car carInfo;//车辆信息
    private boolean otherRepair;//包含其他类型的维修项目
    private HeaderAutoBaseView headerAutoBaseView;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_maintain_detail);
    }

    @Override
    public void init() {
        // Order matters: initData sets the fields and creates the adapter that initView fills, so
        // swapping them would bind the list before it has an adapter.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        serviceType = getIntent().getIntExtra(INTENT_SERVICE_TYPE, 0);
        // Unchecked cast with no null check; whatever arrives is shown by the adapter and later
        // forwarded unchanged on the next button.
        serviceList = (List<M_Service>) getIntent().getSerializableExtra(INTENT_SERVICE_LIST);
        carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR);
        otherRepair = getIntent().getBooleanExtra(INTENT_OTHER_REPAIR, false);

        // Starts empty; the chosen items are handed over in initView once the views are set up.
        mAdapter = new MaintainRepaierDetailAdapter(mContext, new ArrayList<M_Service>());
        lvService.setAdapter(mAdapter);

        // Only this action is registered, so handleReceiver below only needs to react to an
        // appointment success.
        registerReceiver(new String[]{
                "BROADCAST_APPOINT_SUCCESS"
        });
    }

    private void initView() {
        // Any other value leaves the titles as the layout defines them.
        switch (serviceType) {
            case 0:
                lhTvTitle.setText("保养明细");
                tvProjectTitle.setText("保养项目");
                break;
            case 1:
                lhTvTitle.setText("维修明细");
                tvProjectTitle.setText("维修项目");
                break;
        }

        // The note field is still read on the next button when hidden, and then it carries only
        // whatever text it already holds.
        if(otherRepair){
            llOtherRepairProject.setVisibility(View.VISIBLE);
        }else{
            llOtherRepairProject.setVisibility(View.GONE);
        }

        headerAutoBaseView = new HeaderAutoBaseView(mActivity);
        headerAutoBaseView.fillView("", llHeader);
        headerAutoBaseView.setData(carInfo);
        headerAutoBaseView.showCurrentMileage(true);
        headerAutoBaseView.showRightArrow(false);

        mAdapter.setData(serviceList);
    }

    private void initListener() {
        // While a finger is down or moving on the note field, the parent is asked not to
        // intercept, so the field can scroll its own text inside a scrolling parent; the request
        // is lifted on release.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE){
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction()==MotionEvent.ACTION_UP){
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event to the EditText, so focus and cursor placement
                // still work.
                return false;
            }
        };

        etOtherRepair.setOnTouchListener(onTouchListener);
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // A broadcast with a blank action is ignored rather than compared.
        if (StringUtils.isBlank(intent.getAction())){
            return;
        }
        if ("BROADCAST_APPOINT_SUCCESS".equals(intent.getAction())){
            finish();
        }
    }

    @OnClick({2131493343, 2131493710, 2131493731})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The back area and the cancel button both just close this screen.
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.rtv_cancel) {
            finish();
        } else if (id == R.id.rtv_next) {
            Intent intent0 = new Intent(mContext, ServicePointActivity.class);
            // The car is taken from the header view, not from the carInfo field.
            intent0.putExtra("INTENT_CAR_INFO", headerAutoBaseView.getCarInfo());
            // Maps the local type to the ID sent on: for example serviceType 0 gives "1",
            // serviceType 1 gives "2".
            intent0.putExtra("INTENT_SERVICE_TYPE_ID", serviceType == 0 ? "1" : "2");
            intent0.putExtra("INTENT_NOTE", etOtherRepair.getText().toString());
            // The cast picks the Serializable putExtra overload; the list object is the one
            // received in initData.
            intent0.putExtra("INTENT_SERVICE_LIST", (Serializable) serviceList);
            startActivity(intent0);
        }
    }
}
