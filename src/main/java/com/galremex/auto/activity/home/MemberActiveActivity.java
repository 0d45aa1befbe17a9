package com.galremex.auto.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_BusinessMember;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.apimodel.APIM_BusinessMemberList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员激活页面
 */
public class MemberActiveActivity extends BaseActivity {

    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R2.id.tv_car_num)
    TextView tvCarNum;
    /** 车辆信息 */
    private M_Car car;
    /** 手机号 */
    private String phone;
    /** 商家列表 */
    private List<M_BusinessMember> memberList = new ArrayList<>();
    /** 商家名称列表 */
    private ArrayList<String> members = new ArrayList<>();
    /** 当前选择商家id */
    private String businessID = "";

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_member_active);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        car = (M_Car) getIntent().getSerializableExtra("car");
        phone = LibraryHelper.userManager().getAutoUserInfo().getTelephone();

        // The list loads asynchronously. Taps on the business field before it arrives return
        // without opening the picker.
        choose_business_list();
    }

    private void initView() {
        lhTvTitle.setText("会员激活");
        tvCarNum.setText(car.getPlateNumber());
    }

    /** 获取可以选择的商家 */
    private void choose_business_list() {
        MembersManageLogic.choose_business_list(mContext, car.getCarID(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object response) {
                APIM_BusinessMemberList apim_businessMemberList = (APIM_BusinessMemberList) response;
                memberList = apim_businessMemberList.getChooseBusinessList();
                for (M_BusinessMember m : memberList) {
                    members.add(m.getBusinessName());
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initListener() {

    }

    @OnClick({R2.id.ll_back, R2.id.tv_ignore, R2.id.tv_business_name, R2.id.tv_active})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back || id == R.id.tv_ignore) {
            finish();
        } else if (id == R.id.tv_business_name) {
            if(ListUtils.isEmpty(memberList)) {
                return;
            }
            showBusinessList();
        } else if (id == R.id.tv_active) {
            if(StringUtils.isBlank(businessID)) {
                ToastUtil.showMessage(mContext,"请选择商家");
                return;
            }

            user_member_activate();
        }
    }

    /** 显示商家列表 */
    private void showBusinessList() {
        AutoCommonDialog.showPickerView(mContext, members, tvBusinessName, "请选择商家", new AutoCommonDialog.OnChooseCallback() {
            @Override
            public void onChooseCallback(int position) {
                tvBusinessName.setTextColor(getResources().getColor(R.color.font_black_333));
                tvBusinessName.setText(members.get(position));

                businessID = memberList.get(position).getBusinessID();
            }
        });
    }

    /** 会员激活入口 */
    private void user_member_activate() {
        MembersManageLogic.user_member_activate(mContext, car.getCarID(), car.getPlateNumber(), this.businessID, phone, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object response) {
                M_AutoResult m = (M_AutoResult) response;
                // "1" activates and closes with RESULT_OK. "2" only shows a message. "3" offers
                // the returned bound phone. Any other status does nothing.
                if("1".equals(m.getResultStatus())) {
                    ToastUtil.showMessage(mContext,"激活成功");
                    setResult(RESULT_OK);
                    finish();
                } else if("2".equals(m.getResultStatus())) {
                    ToastUtil.showMessage(mContext,"未查找到会员信息，请联系客服");
                } else if("3".equals(m.getResultStatus())) {
                    final String bandPhone = m.getBandPhone();
                    AutoCommonDialog.showPhoneDialog(mContext, bandPhone, new AutoCommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            // The bound phone replaces the user's own for this retry and for every
                            // later attempt on this screen.
                            MemberActiveActivity.this.phone = bandPhone;
                            user_member_activate();
                        }
                    });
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
}
