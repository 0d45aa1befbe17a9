/*
 * Shows the recorded condition of a vehicle for one order, using ids passed in the launching
 * Intent. init() reads the extras, sets the title, then requests vehicle info through
 * AccountManageLogic. The success callback fills two note texts and, if a comma-separated picture
 * string is present, a three-column image grid. Tapping an image opens a viewer at that index, and
 * the back row finishes the screen.
 */
package com.galremex.auto.activity.mine;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.auto.dao.AccountManageLogic;
import com.galremex.auto.model.apimodel.APIM_VehicleInfo;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.model.M_Vehicle;
import com.galremex.library.util.ImageUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.util.imagePicker.ImageAdapter;
import com.galremex.park.R;

import java.util.Arrays;
import java.util.List;

/**
 * 原始车况
 */

public class OriginalConditionActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;

    private String repairID;
    private String businessID;
    private int orderType;
    private ImageAdapter mAdapter;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_customer_note)
    TextView tvCustomerNote;

    /**
     * Key for the repair id. The business id and order type use literal keys in initData.
     */
    public static final String INTENT_REPAIR_ID = "INTENT_REPAIR_ID";

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_original_condition);
    }

    @Override
    public void init() {
        // initData must run before appoint_vehicle_info, because the request reads repairID,
        // orderType and businessID at call time.
        initData();
        initView();
        appoint_vehicle_info();
    }

    private void initData() {
        repairID = getIntent().getStringExtra(INTENT_REPAIR_ID);
        businessID = getIntent().getStringExtra("INTENT_BUSINESS_ID");
        // orderType falls back to 0 when the caller omits the extra.
        orderType = getIntent().getIntExtra("INTENT_ORDER_TYPE", 0);
    }

    private void initView() {
        lhTvTitle.setText("原始车况");
    }

    private void appoint_vehicle_info() {
        AccountManageLogic.appoint_vehicle_info(mContext, repairID, orderType, businessID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                // The progress dialog shown here is dismissed in onFinish, which closes it on
                // success and on failure.
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                final APIM_VehicleInfo apiM = (APIM_VehicleInfo) result;
                final M_Vehicle info = apiM.getVehicleInfo();
                tvNote.setText(info.getNote());
                tvCustomerNote.setText(info.getCustomerNote());

                // With a blank picture string the notes stay filled, but no adapter or layout
                // manager is set, so the grid shows nothing.
                if(StringUtils.isBlank(info.getPics()))
                    return;

                // For example, "a.jpg,b.jpg" yields a two-item list. Positions in this list match
                // the indexes used by the viewer below.
                List<String> pics = Arrays.asList(info.getPics().split(","));
                if(pics==null || pics.isEmpty())
                    return;

                mAdapter = new ImageAdapter(mContext, pics);
                // Three images per row.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(mAdapter);
                mAdapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(int position) {
                        // The original comma-separated string is passed along with the tapped
                        // index, so the viewer receives the same order as the grid.
                        ImageUtil.browserPics(info.getPics(), mContext, position);
                    }
                });
            }

            @Override
            public void onFailed() {
                // On failure only a network-error toast appears. Notes and grid keep their layout
                // defaults.
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
