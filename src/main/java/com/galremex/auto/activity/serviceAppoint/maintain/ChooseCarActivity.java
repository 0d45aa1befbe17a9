/*
 * Shows the user's cars in a list and hands the picked car back to the caller through setResult,
 * or opens a car's details without picking it. init reads the launch extras, then builds the title
 * and adapter and starts the car-list request, then wires the listeners. The adapter's update
 * click picks the car: it returns the car's ID and the car object and closes the screen. A plain
 * row tap opens CarDetailActivity and returns nothing. The field carList is filled by the request
 * callback and read by the selection listener. The whole list is fetched again when an add-car or
 * edit-car broadcast arrives.
 */
package com.galremex.auto.activity.serviceAppoint.maintain;

import android.content.Context;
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

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.activity.home.CarDetailActivity;
import com.galremex.auto.activity.home.ScanDriveLicenseActivity;
import com.galremex.auto.adapter.home.ChooseCarAdapter;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.apimodel.APIM_CarList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:选择车辆
 */
public class ChooseCarActivity extends BaseActivity {


    /**
     * Extra key read in initData. When true, the title uses the relation wording, the add button
     * is shown and back presses are ignored.
     */
    public static String INTENT_IS_RELATION = "INTENT_IS_RELATION";
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.rtv_add)
    RoundTextView rtvAdd;
    @BindView(R.id.listView)
    ListView mListView;

    private ChooseCarAdapter chooseCarAdapter;

    /**
     * Starts empty so the adapter can be built before the request answers. onSucceed replaces this
     * reference with the server's list.
     */
    private List<M_Car> carList = new ArrayList<M_Car>();
    /**
     * ID of the caller's current car from the "carID" extra, or null if none was sent. It is given
     * to the adapter and compared in the lifetime-rights check.
     */
    private String carID;
    private boolean isRelation;
    private boolean changeToast;//选择的车辆是否要底下的提示


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_choose_car);
    }

    @Override
    public void init() {
        // Order matters: initView reads isRelation and carID set by initData, and initListener
        // attaches to the adapter that initView creates.
        initData();
        initView();
        initListener();
        /******* 设置广播 服务 - Start *******/
        registerReceiver(new String[]{"BROADCAST_ADD_CAR", "BROADCAST_EDIT_CAR_SUCCESS"});
        /******* 设置广播 服务 - End *******/
    }

    public void initData() {
        carID = getIntent().getStringExtra("carID");
        isRelation = getIntent().getBooleanExtra(INTENT_IS_RELATION, false);
        changeToast = getIntent().getBooleanExtra("changeToast", false);
    }

    public void initView() {
        llBack.setVisibility(View.GONE);
        if (isRelation) {
            lhTvTitle.setText("选择关联车辆");
            rtvAdd.setVisibility(View.VISIBLE);
        } else
            lhTvTitle.setText("选择车辆");

        // The request goes out before the adapter exists. The adapter starts on the still-empty
        // carList and is refilled through setData when the response arrives.
        user_car_list();
        chooseCarAdapter = new ChooseCarAdapter(mContext, carList);
        chooseCarAdapter.setCarID(carID);
        mListView.setAdapter(chooseCarAdapter);
    }

    public void initListener() {
        //选择车辆
        chooseCarAdapter.setItemUpdateClickListener(new ChooseCarAdapter.ItemUpdateClickListener() {
            @Override
            public void onItemUpdateClick(M_Car car, int position) {
                M_Car mCar = chooseCarAdapter.getItem(position);
                Log.e("car===", mCar.getPlateNumber() + "===" + mCar.getCarID());

                // Warns only if the caller's car is in the list with haveAllLifeRights "1" and a
                // different car was picked. Example: carID "A" is flagged "1" and "B" is picked,
                // so the toast shows and B is still returned. Picking A, or passing a null carID,
                // gives no toast.
                if (changeToast) {//需要有底部提示
                    for (M_Car carInfo : carList)
                        if (carInfo.getCarID().equals(carID) && carInfo.getHaveAllLifeRights().equals("1")) {
                            if (!carInfo.getCarID().equals(mCar.getCarID())) {
                                ToastUtil.showMessage(mContext, "当前车辆已购买终身权益, 更换后的车辆不享受该终身权益");
                                break;
                            }
                        }
                }
                // Both the ID string and the serialized car go back. IntelligentRecommendActivity
                // reads only "carID".
                Intent intent = new Intent();
                intent.putExtra("carID", mCar.getCarID());
                intent.putExtra("car", mCar);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // A row tap only views details. Picking goes only through the adapter's update click.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                M_Car mCar = chooseCarAdapter.getItem(position);
                Intent intent = new Intent(mContext, CarDetailActivity.class);
                intent.putExtra("car", mCar);
                startActivity(intent);
            }
        });
    }


    /**
     * 用户车辆列表
     */
    private void user_car_list() {
        CarManageLogic.user_car_list(mContext, LibraryHelper.userManager().getAutoUserID(),
                new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showPd();
                    }

                    @Override
                    public void onSucceed(Object object) {
                        APIM_CarList apim_carList = (APIM_CarList) object;
                        // The field is reassigned, not copied into, so the selection listener's
                        // loop sees the newest list. On failure the previous list stays on screen.
                        carList = apim_carList.getCarList();
                        chooseCarAdapter.setData(carList);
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

    /**
     * Back press is swallowed while there are cars to pick or the screen is in relation mode.
     * Otherwise the screen closes only by a selection or through ll_back, and initView hides
     * ll_back.
     */
    @Override
    public void onBackPressed() {
        if (!isRelation && chooseCarAdapter.getCount() == 0)
            super.onBackPressed();
    }

    /******* 设置广播 处理 - Start *******/
    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null || StringUtils.isBlank(intent.getAction()))
            return;

        // Both actions trigger a full reload. This is how a car added from the scan screen shows
        // up here.
        if ("BROADCAST_ADD_CAR".equals(intent.getAction()) || "BROADCAST_EDIT_CAR_SUCCESS".equals(intent.getAction()))
            user_car_list();
    }
    /******* 设置广播 处理 - End *******/

    @OnClick({R.id.ll_back, R.id.rtv_add})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        } else if (view.getId() == R.id.rtv_add) {//添加车辆
            // The adapter's count stands for the number of cars the user has. With 9 cars the scan
            // screen opens; with 10 the toast shows and nothing opens.
            if (chooseCarAdapter.getCount() >= 10) {
                ToastUtil.showMessage(mContext, "最多添加10辆车");
                return;
            }

            Intent intent = new Intent(mContext, ScanDriveLicenseActivity.class);
            startActivity(intent);
        }
    }
}
