/*
 * Shows the beauty and modification services and packages fetched from the server, and opens
 * ModifyPointActivity for a tapped service. init runs its steps in a fixed order: it reads the car
 * from the intent and registers for a broadcast, sets the title, attaches the list listeners, then
 * starts the request. The response replaces both lists and builds their adapters: services go into
 * a grid and packages into an expandable list kept fully open. The screen closes on the back
 * button or when the BROADCAST_APPOINT_SUCCESS broadcast arrives.
 */
package com.galremex.auto.activity.serviceAppoint.beauty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.auto.R;
import com.galremex.auto.adapter.serviceAppoint.ModifyAdapter;
import com.galremex.auto.adapter.serviceAppoint.ModifyPackageAdapter;
import com.galremex.auto.dao.ServiceLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Package;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.apimodel.APIM_Modifys;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.FixedGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModifyActivity extends BaseActivity {

    /**
     * Extra key under which the caller passes the serializable M_Car read in initData.
     */
    public final static String INTENT_CAR = "INTENT_CAR";

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.gv_modify)
    FixedGridView gvModify;
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Car from the starting intent, forwarded unchanged to ModifyPointActivity as INTENT_CAR_INFO;
     * null if the caller set no extra.
     */
    private M_Car carInfo;

    /**
     * Both lists are replaced by the lists from the response in net, so these empty instances only
     * matter before it arrives.
     */
    private List<M_Package> packageList = new ArrayList<>();
    private List<M_Service> serviceList = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_modify);
    }

    @Override
    public void init() {
        // net runs last, so the response fills views whose click listeners are already attached.
        initData();

        initView();

        initListener();

        net();
    }

    private void initData() {
        carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR);

        // Registering this action lets handleReceiver close the screen when that broadcast
        // arrives.
        registerReceiver(new String[]{"BROADCAST_APPOINT_SUCCESS"});
    }

    private void initView() {
        lhTvTitle.setText("美容改装");
    }

    private void initListener() {
        gvModify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ModifyPointActivity.class);
                intent.putExtra("INTENT_CAR_INFO", carInfo);
                intent.putExtra("INTENT_SERVICE_TYPE_ID", "3");
                // The position indexes serviceList directly because the grid's ModifyAdapter was
                // built on that same list in onSucceed.
                intent.putExtra("SERVICE", (Serializable) serviceList.get(position));
                startActivity(intent);
            }
        });

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override

            public boolean onGroupClick(ExpandableListView parent, View v,

                                        int groupPosition, long id) {

                // Returning true consumes group clicks, so the groups expanded in onSucceed cannot
                // be collapsed by tapping.
                return true;   //此处返回值要注意是true还是false

            }

        });



        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override

            public boolean onChildClick(ExpandableListView parent, View v,

                                        int groupPosition, int childPosition, long id) {

                // Child taps are likewise consumed with no action.
                return true;

            }

        });
    }

    private void net() {
        ServiceLogic.beauty_service_list(mContext, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_Modifys modifys = (APIM_Modifys) result;

                serviceList = modifys.getServiceList();
                // With fewer than five services the column count equals the item count, so each
                // item gets an equal share of the row; for example, 3 services give 3 columns,
                // while 5 or more keep the layout's own setting.
                if (serviceList.size() < 5) {
                    gvModify.setNumColumns(serviceList.size());
                }
                ModifyAdapter modifyAdapter = new ModifyAdapter(mContext, serviceList);
                gvModify.setAdapter(modifyAdapter);

                packageList = modifys.getPackageList();
                // An empty package list shows the no-data view and hides the list without setting
                // an adapter.
                if (packageList.isEmpty()) {
                    rlNoData.setVisibility(View.VISIBLE);
                    expandableListView.setVisibility(View.GONE);
                } else {
                    ModifyPackageAdapter modifyPackageAdapter = new ModifyPackageAdapter(mContext, packageList);
                    expandableListView.setAdapter(modifyPackageAdapter);
                    expandableListView.setGroupIndicator(null); // 去掉默认的分组展开箭头图标

                    // 展开所有分组
                    for (int i = 0; i < packageList.size(); i++) {
                        expandableListView.expandGroup(i);
                    }
                }
            }

            @Override
            public void onFailed() {
                // Only a toast is shown; the lists and adapters keep whatever they held before.
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                // Closes the progress dialog opened in onStart.
                dismissPd();
            }
        });
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // A blank action is ignored; only BROADCAST_APPOINT_SUCCESS finishes the screen.
        if (StringUtils.isBlank(intent.getAction())) {
            return;
        }

        if ("BROADCAST_APPOINT_SUCCESS".equals(intent.getAction())) {
            finish();
        }
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }
}
