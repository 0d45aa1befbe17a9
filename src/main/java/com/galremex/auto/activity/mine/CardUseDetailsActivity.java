/*
 * Shows the card usage details layout; init does nothing, so only the layout's own content
 * appears.
 */
package com.galremex.auto.activity.mine;

import com.galremex.auto.R;
import com.galremex.library.base.BaseActivity;

/**
 * Function: 卡券使用详情
 */
public class CardUseDetailsActivity extends BaseActivity {
    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_card_use_details);
    }

    @Override
    public void init() {

    }
}
