/*
 * Shows the user's share partners as a paged list with pull-to-refresh. init binds an empty
 * adapter and loads page 1, refresh reloads page 1 and load-more asks for the next page.
 * myRelationship keeps the shared page counter in step with what the server returned, and
 * fillAdapter chooses between the list and the empty view and decides whether load-more stays on.
 */
package com.galremex.auto.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.adapter.mine.CommissionRelationshipAdapter;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_Relationship;
import com.galremex.auto.model.apimodel.APIM_RelationshipList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

public class CommissionMyFriendsActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {
    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.smoothListView)
    SmoothListView mSmoothListView;
    @BindView(R2.id.rl_no_data)
    RelativeLayout rlNoData;

    private CommissionRelationshipAdapter adapter;
    /**
     * The last page requested; myRelationship moves it before the request and rolls it back if a
     * load-more fails.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_commission_my_friend);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();

    }

    private void initData() {
        adapter = new CommissionRelationshipAdapter(mContext, new ArrayList<M_Relationship>());
        // The adapter starts empty and is set on the list before the first request, so fillAdapter
        // only has to hand it data.
        mSmoothListView.setAdapter(adapter);

        myRelationship(false);
    }

    private void initView() {
        lhTvTitle.setText("我的分享伙伴");
    }

    private void initListener() {
        mSmoothListView.setSmoothListViewListener(this);
        mSmoothListView.setRefreshEnable(true);
        // Load-more starts off and is switched on by fillAdapter only once a page reports more
        // pages after it.
        mSmoothListView.setLoadMoreEnable(false);
    }

    @OnClick({R2.id.ll_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }

    /**
     * 我的分享伙伴
     */
    private void myRelationship(final boolean isloadMore) {
        // The counter moves before the call: a refresh resets it to 1, and a load-more from page 2
        // asks for page 3.
        page = isloadMore ? page + 1 : 1;
        MembersManageLogic.myRelationship(mContext, page, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object object) {
                APIM_RelationshipList relationshipList = (APIM_RelationshipList) object;

                if (relationshipList == null) {
                    // A null result leaves the list and the counter unchanged and shows no
                    // message.
                    return;
                }

                if (relationshipList.getStatus() == 1) {
                    fillAdapter(relationshipList.getRelationshipList(), relationshipList.getMaxpage(), isloadMore);
                } else {
                    if (isloadMore) {
                        // Undoes the advance made above, so from page 3 the counter goes back to 2
                        // and the next load-more asks for 3 again.
                        page--;
                    }
                    ToastUtil.showMessage(mContext, relationshipList.getInfo());
                }
            }

            @Override
            public void onFailed() {
                if (isloadMore) {
                    // Same rollback on a network failure; a failed refresh leaves the counter at
                    // 1.
                    page--;
                }
            }

            @Override
            public void onFinish() {
                dismissPd();
                // Both indicators are stopped, whichever one started the request.
                mSmoothListView.stopRefresh();
                mSmoothListView.stopLoadMore();
            }
        });
    }

    private void fillAdapter(List<M_Relationship> records, int maxpage, boolean isloadMore) {
        // An empty page turns load-more off; on a refresh it also hides the list and shows the
        // no-data view.
        if (ListUtils.isEmpty(records)) {
            if (!isloadMore) {
                rlNoData.setVisibility(View.VISIBLE);
                mSmoothListView.setVisibility(View.GONE);
            }
            mSmoothListView.setLoadMoreEnable(false);
        } else {
            rlNoData.setVisibility(View.GONE);
            mSmoothListView.setVisibility(View.VISIBLE);
            // Load-more stays on only while pages remain: with maxpage 3, page 2 leaves it on and
            // page 3 turns it off.
            mSmoothListView.setLoadMoreEnable(page < maxpage);
            adapter.setData(records, isloadMore);
        }
    }

    @Override
    public void onRefresh() {
        myRelationship(false);
    }

    @Override
    public void onLoadMore() {
        myRelationship(true);
    }
}
