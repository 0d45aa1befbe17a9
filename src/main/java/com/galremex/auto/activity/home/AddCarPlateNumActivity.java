/*
 * Collects a plate number typed on a custom on-screen keyboard, plus a plate type, then routes the
 * user onward after two server lookups. The GridPasswordView's beforeInput callback swaps the
 * XKeyboardView layout for each input position, and keys pressed on that keyboard are fed back
 * into the plate view. Pressing the submit button validates the text and asks the server whether
 * the plate is bound to another account. Only when it is not does the code search merchant car
 * records to pick the next screen. The typeName field is shared state: the type picker's result
 * changes it, and it is passed to whichever screen opens next.
 */
package com.galremex.auto.activity.home;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.auto.config.AutoConstants;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.apimodel.APIM_CarList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.XKeyboardView;
import com.galremex.library.view.gridpasswordview.GridPasswordView;
import com.galremex.park.R;

public class AddCarPlateNumActivity extends BaseActivity {
    /**
     * Request code for TypeNameActivity; onActivityResult acts only on results that carry this
     * code.
     */
    private static final int REQ_EDIT_NAME = 1;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.gpvPlateNumber)
    GridPasswordView gpvPlateNumber;
    @BindView(2131493976)
    TextView tvCarType;
    @BindView(2131494318)
    XKeyboardView viewKeyboard;

    /**
     * Default plate type, shown until TypeNameActivity returns a non-blank, different name; it is
     * sent as INTENT_PLATE_TYPE_NAME to the next screen.
     */
    private String typeName = "小型汽车";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_add_car_plate_num);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // Registering this action is what lets handleReceiver close the screen when the home
        // broadcast arrives.
        registerReceiver(new String[]{"BROADCAST_TURN_TO_HOME"});
    }

    private void initView(){
        lhTvTitle.setText("添加车牌");

        // Stays hidden until beforeInput picks a layout for the slot being typed into.
        viewKeyboard.setVisibility(View.GONE);
    }

    private void initListener(){
        // Keys from the custom keyboard are appended to or deleted from the plate view, so that
        // view holds the only copy of the entered text.
        viewKeyboard.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                gpvPlateNumber.appendPassword(text);
            }

            @Override
            public void onDeleteKeyEvent() {
                gpvPlateNumber.deletePassword();
            }
        });

        gpvPlateNumber.togglePasswordVisibility();
        gpvPlateNumber.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public boolean beforeInput(int type) {
                // Each branch loads a layout, shows the keyboard and returns true. For example,
                // type 6 loads the qwerty layout with Chinese characters, type 3 or 7 loads the
                // one without them, and 1 (the only value in the second range) loads the English
                // one. Any other value, such as 8 or a negative, hides the keyboard and returns
                // false.
                if (type == 0) {//输入第一个切换省份简称键盘
                    viewKeyboard.setKeyboard(new Keyboard(mContext, com.galremex.auto.R.xml.provice));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    return true;
                } else if (type >=1 && type < 2) {//切换英文键盘
                    viewKeyboard.setKeyboard(new Keyboard(mContext, com.galremex.auto.R.xml.english));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    return true;
                } else if ((type >= 2 && type < 6) || type == 7) {//切换英文不带中文键盘
                    viewKeyboard.setKeyboard(new Keyboard(mContext, com.galremex.auto.R.xml.qwerty_without_chinese));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    return true;
                } else if (type >= 6 && type < 7) {//切换带中文字符的键盘
                    viewKeyboard.setKeyboard(new Keyboard(mContext, com.galremex.auto.R.xml.qwerty));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    return true;
                } else {
                    viewKeyboard.setVisibility(View.GONE);
                    return false;
                }
            }

            @Override
            public void onInputFinish(String psw) {

            }

        });
    }

    /**
     * 判断车牌是否被绑定
     */
    private void judge_car_isBand(final String plateNum){
        // The server's isBand field decides the path. "1" shows a dialog whose yes callback opens
        // the dialer prefilled with the service number; ACTION_DIAL does not place the call. Any
        // other value, including null, moves on to the merchant search with the same formatted
        // plate.
        CarManageLogic.judge_car_isBand(mContext, plateNum, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSucceed(Object data) {
                M_AutoResult autoResult = (M_AutoResult) data;
                String isBand = autoResult.getIsBand();
                if("1".equals(isBand)){
                    AutoCommonDialog.showYesOrNoDialog(mContext, "", "当前车辆已被其他账户绑定，如有问题请联系400-000-0000", "确认", "联系客服", new AutoCommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AutoConstants.SERVICE_PHONE)));
                        }
                    }, new AutoCommonDialog.OnNoCallback() {
                        @Override
                        public void onNoClick() {

                        }
                    });
                }else{
                    search_merCarPar_list(plateNum);
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * 按车牌查询商家车辆，无结果时进入自助选车
     */
    private void search_merCarPar_list(final String plateNum){
        // A non-cancelable progress dialog covers the request. Both possible target screens get
        // the same two extras, INTENT_PLATE_NUM and INTENT_PLATE_TYPE_NAME, so they receive the
        // plate in its separator-formatted form.
        CarManageLogic.search_merCarPar_list(mContext, plateNum, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onFinish() {
                dismissPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_CarList merCarParList = (APIM_CarList)data;
                if (ListUtils.isEmpty(merCarParList.getMerCarParList())){
                    Intent intent = new Intent(mContext, SelfChooseCarActivity.class);
                    intent.putExtra("INTENT_PLATE_NUM", plateNum);
                    intent.putExtra("INTENT_PLATE_TYPE_NAME", typeName);
                    startActivity(intent);
                }else{
                    Intent it = new Intent(mContext, CarLeftInfoActivity.class);
                    it.putExtra("INTENT_PLATE_NUM", plateNum);
                    it.putExtra("INTENT_PLATE_TYPE_NAME", typeName);
                    startActivity(it);
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the type picker is handled, and data is read without a null
        // check, so that result must carry a REQ_NAME extra. A blank or unchanged name leaves
        // typeName and the label untouched.
        if (resultCode == RESULT_OK) {
            if(requestCode == REQ_EDIT_NAME){
                String plateTypeName = data.getStringExtra("REQ_NAME");
                Log.e("plateTypeID===", "===" + plateTypeName);
                if (!StringUtils.isBlank(plateTypeName) && !plateTypeName.equals(typeName)) {
                    typeName = plateTypeName;
                    tvCarType.setText(plateTypeName);
                }
            }
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Null intents and blank actions are ignored; only BROADCAST_TURN_TO_HOME, registered in
        // initData, closes this screen.
        if(intent == null)
            return;
        if(StringUtils.isBlank(intent.getAction()))
            return;
        if ("BROADCAST_TURN_TO_HOME".equals(intent.getAction())) {
            finish();
        }
    }

    /**
     * One handler serves every bound click and dispatches on the view id. Back and tv_scan both
     * just finish the activity, and the background view hides the keyboard.
     */
    @OnClick({2131493343, 2131494212, 2131493976, 2131494313, 2131493708})
    public void onViewClicked(View view) {
        if(view.getId() == com.galremex.auto.R.id.ll_back) {
            finish();
        }else if(view.getId() == com.galremex.auto.R.id.tv_scan) {
            finish();
        }else if(view.getId() == com.galremex.auto.R.id.tv_car_type) {
            Intent intent = new Intent(mContext, TypeNameActivity.class);
            startActivityForResult(intent, REQ_EDIT_NAME);
        }else if(view.getId() == com.galremex.auto.R.id.view) {
            viewKeyboard.setVisibility(View.GONE);
        }else if(view.getId() == com.galremex.auto.R.id.rtv_button) {
            // Spaces are stripped before checking. Each of these shows a toast and stops: a blank
            // result, a result under 7 characters, or a 7-character result while getPassWord(7) is
            // non-blank.
            String plateNum = gpvPlateNumber.getPassWord().replace(" ", "");
            if (StringUtils.isBlank(plateNum)){
                ToastUtil.showMessage(mContext, "请输入车牌号");
                return;
            }
            if (plateNum.length() < 7){
                ToastUtil.showMessage(mContext, "车牌号不小于7位");
                return;
            }
            if(plateNum.length() == 7 && !StringUtils.isBlank(gpvPlateNumber.getPassWord(7))){
                ToastUtil.showMessage(mContext, "请输入正确的车牌号");
                return;
            }

            // The separator-formatted number built by insertSeparator is what both server calls
            // and the next screens receive.
            plateNum = StringUtils.insertSeparator(plateNum, "-", 2);

            judge_car_isBand(plateNum);

        }
    }
}
