package com.galremex.park.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;

/**
 * 车位详细地址
 * After a place is picked in SearchLocationActivity (adding or editing a private space), the
 * owner types the detailed address there (building, floor, space number); it goes back as
 * "ADDRESS".
 */
public class LockAddressDetailActivity extends BaseActivity {

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.et_address)
    EditText etAddress;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_lock_address_detail);
    }

    @Override
    public void init() {
        lhTvTitle.setText("详细地址");
    }

    @OnClick({R.id.ll_back, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:
                String address = etAddress.getText().toString().trim();
                if (StringUtils.isBlank(address)) {
                    ToastUtil.showMessage("请输入详细地址");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("ADDRESS", address);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
