/*
 * Shows the user's activity cards. init sets the title and requests the card list once. Depending
 * on the response, the screen shows either the card list or the empty-state panel. The back
 * control closes the screen.
 */
package com.galremex.auto.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.auto.adapter.mine.MyActivityCouponAdapter;
import com.galremex.auto.dao.IntegralManageLogic;
import com.galremex.auto.model.apimodel.APIM_CardList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

/**
 * desc: 我的卡券-活动卡券
 */

public class ActivityCardListActivity extends BaseActivity {

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Created anew on each successful response that has cards; stays null when the list comes back
     * empty.
     */
    private MyActivityCouponAdapter mAdapter;

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.activity_card_list);
    }

    @Override
    public void init() {
        lhTvTitle.setText("活动卡券");

        appActivityCard_list();
    }

    /**
     * 活动卡列表.
     */
    private void appActivityCard_list() {
        // The callback brackets the request with a progress dialog that cannot be cancelled:
        // onStart shows it and onFinish dismisses it.
        IntegralManageLogic.appActivityCard_list(mContext, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object object) {
                APIM_CardList result = (APIM_CardList) object;
                // A null or empty card list shows the no-data panel and hides the list, and no
                // adapter is set in that case.
                if(ListUtils.isEmpty(result.getCardList())) {
                    rlNoData.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                } else {
                    rlNoData.setVisibility(View.GONE);
                    lv.setVisibility(View.VISIBLE);
                    mAdapter = new MyActivityCouponAdapter(mContext, result.getCardList());
                    lv.setAdapter(mAdapter);
                }
            }

            @Override
            public void onFailed() {
                // On failure only a network-error toast appears; neither the list nor the empty
                // panel has its visibility changed.
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the back-click handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick(com.galremex.auto.R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
