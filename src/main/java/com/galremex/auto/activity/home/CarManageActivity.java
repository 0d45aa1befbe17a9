/*
 * Manages the signed-in user's cars: it lists them, and lets the user delete one, make one the
 * default, open one's details or start adding a new one, up to ten. Delete and set-default each
 * send a request through CarManageLogic, broadcast BROADCAST_SET_DEFAULT_CAR_SUCCESS on success,
 * then reload the whole list. Every reload replaces carList and pushes it into the adapter. The
 * bToast flag is shared between the set-default click and its reply, so that only one message
 * shows when a lifetime-rights warning was given. Broadcasts for added or edited cars trigger a
 * reload, and BROADCAST_TURN_TO_HOME closes the screen.
 */
package com.galremex.auto.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.adapter.home.CarManageAdapter;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.apimodel.APIM_CarList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆管理界面
 */
public class CarManageActivity extends BaseActivity {

    @BindView(R2.id.ll_back)
    LinearLayout llBack;        //左侧布局
    @BindView(R2.id.tv_left)
    TextView tvLeft;            //左侧文字
    @BindView(R2.id.tv_right)
    TextView tvRight;           //右侧文字
    @BindView(R2.id.ll_right)
    LinearLayout llRight;       //右侧布局
    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;         //标题

    @BindView(R2.id.listView)
    ListView mListView;

    private CarManageAdapter carManageAdapter;

    /**
     * Replaced wholesale by each reload, not added to. The set-default handler scans whatever list
     * was last loaded.
     */
    private List<M_Car> carList = new ArrayList<>();

    /**
     * Set when the lifetime-rights warning is shown. It is read and reset to false in the
     * set-default success reply.
     */
    private boolean bToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_car_manage);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();

        // The list is fetched only after initView has created the adapter that the reply writes
        // into.
        user_car_list();
    }

    /**
     * These are the three actions that handleReceiver below reacts to.
     */
    public void initData() {
        //注册广播
        registerReceiver(
                new String[] {
                        "BROADCAST_TURN_TO_HOME",
                        "BROADCAST_ADD_CAR",                      //添加车辆成功
                        "BROADCAST_EDIT_CAR_SUCCESS"              //编辑车辆成功
                });
    }

    public void initView() {
        lhTvTitle.setText("车辆管理");

        // The adapter starts with the empty list; later reloads hand it new lists through setData.
        carManageAdapter = new CarManageAdapter(mContext, carList);
        mListView.setAdapter(carManageAdapter);
    }

    public void initListener() {
        carManageAdapter.setItemDeleteClickListener(new CarManageAdapter.ItemDeleteClickListener() {
            @Override
            public void onItemDeleteClick(final M_Car deleteCar, final int position) {
                // The delete request is sent only on Yes; No does nothing.
                AutoCommonDialog.showYesOrNoDialog(mContext, "", "删除本车辆", "", "", new AutoCommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        // The row position is captured at click time so the reply can remove that
                        // row before the reload.
                        user_car_del(deleteCar.getCarID(), position);
                    }
                }, new AutoCommonDialog.OnNoCallback() {
                    @Override
                    public void onNoClick() {

                    }
                });
            }
        });

        carManageAdapter.setItemUpdateClickListener(new CarManageAdapter.ItemUpdateClickListener() {
            @Override
            public void onItemUpdateClick(M_Car updateCar, int position) {

                // Warns when a different car is the current default and holds lifetime rights.
                // Example: car A has isDefault 1 and rights "1", and the user picks B, so the
                // toast shows and bToast becomes true. Picking A itself shows nothing. The loop
                // stops at the first match.
                for (M_Car car : carList) {
                    if(car.getIsDefault() == 1 && car.getHaveAllLifeRights().equals("1") && !updateCar.getCarID().equals(car.getCarID())) {
                        bToast = true;

                        ToastUtil.showMessage(mContext, "当前车辆已购买终身权益, 更换后的车辆不享受该终身权益");
                        break;
                    }
                }

                // The request is sent whether or not the warning was shown.
                user_car_setDefault(updateCar.getCarID());
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                M_Car car = carManageAdapter.getItem(position);
                Intent intent = new Intent(mContext, CarDetailActivity.class);
                intent.putExtra("car", car);
                startActivity(intent);
            }
        });
    }

    /** 删除车辆 */
    private void user_car_del(String car_id, final int position) {
        CarManageLogic.user_car_del(mContext, LibraryHelper.userManager().getAutoUserID(), car_id, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                M_AutoResult autoResult = (M_AutoResult)result;

                // Status 1 means success; any other status shows the server's info text.
                if(autoResult.getStatus() == 1) {
                    ToastUtil.showMessage(mContext, "删除成功");
                    // The row is dropped locally at once, then the fresh list from user_car_list
                    // overwrites it.
                    carManageAdapter.removeOneRecord(position);

                    // Deletion sends the same action as setting a default, so listeners for
                    // default-car changes also refresh after a delete.
                    sendBroadcast(new Intent("BROADCAST_SET_DEFAULT_CAR_SUCCESS"));

                    user_car_list();
                } else {
                    ToastUtil.showMessage(mContext, autoResult.getInfo());
                }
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

    /** 设置默认车辆 */
    private void user_car_setDefault(String car_id) {
        CarManageLogic.user_car_setDefault(mContext, LibraryHelper.userManager().getAutoUserID(), car_id, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                M_AutoResult autoResult = (M_AutoResult)result;
                if(autoResult.getStatus() == 1) {
                    // Suppresses "保存成功" when the lifetime-rights warning was already shown, so the
                    // user sees one message. The reset readies the flag for the next click.
                    if(!bToast) {
                        ToastUtil.showMessage(mContext, "保存成功");
                    }
                    bToast = false;
                    sendBroadcast(new Intent("BROADCAST_SET_DEFAULT_CAR_SUCCESS"));

                    user_car_list();

                } else {
                    ToastUtil.showMessage(mContext, autoResult.getInfo());
                }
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

    private void user_car_list() {
        CarManageLogic.user_car_list(mContext, LibraryHelper.userManager().getAutoUserID(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_CarList carListResult = (APIM_CarList)result;
                // The field now refers to the server's list; the adapter's earlier list is no
                // longer this field.
                carList = carListResult.getCarList();
                carManageAdapter.setData(carList);
            }

            @Override
            public void onFailed() {
                // On failure, the previously shown list stays on screen.
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    @OnClick({R2.id.ll_back, R2.id.rtv_add})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.ll_back) {
            onBackPressed();
        } else if(view.getId() == R.id.rtv_add) {
            // The cap uses the adapter's row count. Example: with 10 rows the toast shows and the
            // scan screen is not opened; with 9 rows ScanDriveLicenseActivity opens.
            if(carManageAdapter.getCount() >= 10) {
                ToastUtil.showMessage(mContext, "最多添加10辆车");
                return;
            }

            startActivity(new Intent(mContext, ScanDriveLicenseActivity.class));
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if(intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }

        // These are separate ifs, not else-if, but each action matches only one of them.
        if ("BROADCAST_TURN_TO_HOME".equals(intent.getAction())) {
            finish();
        }

        if("BROADCAST_ADD_CAR".equals(intent.getAction()) ||
                "BROADCAST_EDIT_CAR_SUCCESS".equals(intent.getAction())) {

            user_car_list();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
