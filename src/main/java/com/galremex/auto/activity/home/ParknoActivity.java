/*
 * Lets the user edit a plate number and hands the result back to whichever screen started this
 * one. The old value comes from the launching intent. An on-screen keyboard feeds characters into
 * the grid input view, and the grid's beforeInput hook swaps the keyboard layout according to how
 * many characters are already entered. On save, the activity compares the new entry with the old
 * one, checks its length and returns the separated value with setResult(RESULT_OK).
 */
package com.galremex.auto.activity.home;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.XKeyboardView;
import com.galremex.library.view.gridpasswordview.GridPasswordView;
import com.galremex.park.R;

/**
 * @Description: 修改车牌号Activity
 */
public class ParknoActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.gpvPlateNumber)
    GridPasswordView gpvPlateNumber;
    @BindView(R.id.view_keyboard)
    XKeyboardView viewKeyboard;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;

    /**
     * Original value from the "plateNumber" extra; if the extra is absent this is null, and the
     * equals check on save is then simply false.
     */
    private String plateNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_parkno);
    }

    /**
     * initData must run first because it assigns mContext, which initView uses to build the first
     * keyboard.
     */
    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        mContext = this;
        plateNumber = getIntent().getStringExtra("plateNumber");
    }

    private void initView(){
        lhTvTitle.setText("修改车牌号");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");

        // Starts on the same layout that beforeInput picks for an empty entry, so the keyboard is
        // correct before any key is pressed.
        Keyboard mJDKeyboard = new Keyboard(mContext, R.xml.provice);
        viewKeyboard.setKeyboard(mJDKeyboard);
    }

    private void initListener() {
        // Every key press goes straight into the grid view; the grid view, not this listener,
        // decides through beforeInput which layout comes next.
        viewKeyboard.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String primaryCode) {
                gpvPlateNumber.appendPassword(primaryCode);
            }

            @Override
            public void onDeleteKeyEvent() {
                gpvPlateNumber.deletePassword();
            }
        });
        gpvPlateNumber.togglePasswordVisibility();
        gpvPlateNumber.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public boolean beforeInput(int length) {
                if (length == 0) {
                    // 此时显示省份
                    Keyboard mJDKeyboard = new Keyboard(mContext, R.xml.provice);
                    viewKeyboard.setKeyboard(mJDKeyboard);
                    viewKeyboard.setVisibility(View.VISIBLE);
                    return true;
                } else if (length >= 1 && length < 2) {
                    // 此时显示城市
                    Keyboard mJDKeyboard = new Keyboard(mContext, R.xml.english);
                    viewKeyboard.setKeyboard(mJDKeyboard);
                    viewKeyboard.setVisibility(View.VISIBLE);
                    return true;
                } else if (length >= 2 && length < 6 || length == 7) {
                    Keyboard mJDKeyboard = new Keyboard(mContext, R.xml.qwerty_without_chinese);
                    viewKeyboard.setKeyboard(mJDKeyboard);
                    viewKeyboard.setVisibility(View.VISIBLE);
                    return true;

                } else if (length >= 6 && length < 7) {
                    Keyboard mJDKeyboard = new Keyboard(mContext, R.xml.qwerty);
                    viewKeyboard.setKeyboard(mJDKeyboard);
                    viewKeyboard.setVisibility(View.VISIBLE);
                    return true;
                } else {
                    viewKeyboard.setVisibility(View.GONE);
                    return false;
                }
            }

            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {

            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_right})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.ll_back){
            finish();
        }else if(view.getId() == R.id.ll_right){
            // Spaces are stripped before any comparison, so all length checks below count only
            // real characters.
            String plateNumberNew = gpvPlateNumber.getPassWord().replace(" ", "");
            // An unchanged entry closes the screen without calling setResult, so the caller gets
            // no new value.
            if(plateNumberNew.equals(plateNumber)){
                finish();
            }else if(!StringUtils.isBlank(plateNumberNew) && plateNumberNew.length() >= 7){
                // With exactly 7 characters left, a non-blank value in slot 7 of the grid is
                // rejected. An 8-character entry skips this check and is accepted.
                if (plateNumberNew.length() == 7 && !cn.trinea.android.common.util.StringUtils.isBlank(gpvPlateNumber.getPassWord(7))) {
                    ToastUtil.showMessage(mContext, "请输入正确的车牌号");
                } else {
                    Intent intent = new Intent();
                    // The cleaned value is returned under "REQ_NUMBER" after insertSeparator adds
                    // "-" with position argument 2.
                    intent.putExtra("REQ_NUMBER", StringUtils.insertSeparator(plateNumberNew, "-",  2));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }else{
                ToastUtil.showMessage(mContext, "车牌号不小于7位");
            }
        }
    }
}
