/*
 * Shows a paged list of reviews for the comment id passed in the intent, filtered by three tabs:
 * all, follow-up and with image. init runs initData, which reads the id, attaches the adapter and
 * loads page 1, then initView and initListener. Every load goes through commentAll, which shares
 * the page and searchType fields with the click and list callbacks. A successful response fills
 * the adapter and rewrites the tab counts. Pull-to-refresh reloads page 1, while load more is
 * switched on only after a full page of 20 rows arrives.
 */
package com.galremex.auto.activity.store;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.auto.R2;
import com.galremex.auto.adapter.serviceAppoint.AssessPointAdapter;
import com.galremex.auto.dao.CommentLogic;
import com.galremex.auto.model.M_Assess;
import com.galremex.auto.model.apimodel.APIM_AssessPointList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.view.SmoothListView.SmoothListView;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

public class ServicePointAssessActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener{

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.rb_all)
    RadioButton rbAll;
    @BindView(R2.id.rb_append)
    RadioButton rbAppend;
    @BindView(R2.id.rb_image)
    RadioButton rbImage;
    @BindView(R2.id.rg_type)
    RadioGroup rgType;
    @BindView(R2.id.smoothListView)
    SmoothListView mSmoothListView;
    @BindView(R2.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Filter sent with each request: 0 for rbAll, 1 for rbAppend, 2 for rbImage, set in
     * onViewClicked.
     */
    private int searchType = 0;
    /**
     * 1-based number of the page last requested; fillAdapter reads it to decide whether an empty
     * result means there is no data at all.
     */
    private int page = 1;

    private AssessPointAdapter assessPointAdapter;

    /**
     * Replaced in initData by the intent extra, which is null if the caller did not set it.
     */
    private String commentID = "";

    private List<M_Assess> assessList = new ArrayList<>();
    /**
     * Extra key under which a caller passes the comment id to this screen.
     */
    public static final String INTENT_COMMENT_ID = "INTENT_COMMENT_ID";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked with @BindView stay null until this call returns.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_service_point_assess);
    }

    @Override
    public void init() {
        // initData needs mSmoothListView already bound, and it starts the first load before
        // initListener attaches the refresh listener.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        commentID = getIntent().getStringExtra(INTENT_COMMENT_ID);
        assessPointAdapter = new AssessPointAdapter(mContext,assessList);
        mSmoothListView.setAdapter(assessPointAdapter);
        commentAll(false);
    }

    private void initView() {
        lhTvTitle.setText("全部评价");
    }

    private void initListener() {
        mSmoothListView.setSmoothListViewListener(this);
        mSmoothListView.setRefreshEnable(true);
        // Starts disabled; fillAdapter turns it on once a page comes back full.
        mSmoothListView.setLoadMoreEnable(false);
        mSmoothListView.setFooterDividersEnabled(false);
    }

    private void chooseItem(RadioButton choosedButton) {
        // Moves the list back to its first row before the tab changes its contents.
        mSmoothListView.requestFocusFromTouch();
        mSmoothListView.setSelection(0);

        // Keeps exactly one button checked by comparing ids, rather than leaving it to rgType.
        RadioButton[] array = new RadioButton[]{rbAll, rbAppend, rbImage};

        for(RadioButton item : array) {
            if(item.getId() == choosedButton.getId()){
                item.setChecked(true);
            }else{
                item.setChecked(false);
            }
        }
    }


    /**
     * 所有评价
     * @param isLoadMore
     */
    private void commentAll(final boolean isLoadMore) {
        // The page is fixed before the request. A refresh resets it to 1, and load more increments
        // first: after page 2 the next load asks for 3. A failed load more steps the counter back.
        CommentLogic.commentAll(mContext, commentID, searchType, isLoadMore ? ++page : (page = 1), 20, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {
                // Opens a progress dialog for the length of the request; onFinish dismisses it.
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object object) {
                // The success payload is cast to APIM_AssessPointList, and its rows sit under
                // getData().getData().getCommentPage().
                APIM_AssessPointList mList = (APIM_AssessPointList)object;
                fillAdapter(mList.getData().getData().getCommentPage().getRecords(), isLoadMore);

                // The counts are rewritten on every successful load, load more included, so the
                // tab labels follow the latest server totals.
                rbAll.setText(String.format("全部(%s)",mList.getData().getData().getTotalNum()));
                rbAppend.setText(String.format("追评(%s)",mList.getData().getData().getReviewNum()));
                rbImage.setText(String.format("有图(%s)",mList.getData().getData().getPictureNum()));
            }

            @Override
            public void onFailed() {
                // Only load more advances page, so only it steps back; a refresh leaves page at 1.
                if (isLoadMore) {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                dismissPd();
                // Stops both indicators because the callback does not track whether a refresh or a
                // load more started it.
                mSmoothListView.stopRefresh();
                mSmoothListView.stopLoadMore();
            }
        });
    }

    private void fillAdapter(List<M_Assess> data, boolean loadMore) {
        // The empty state is shown only for page 1. An empty later page, for example page 3 with 0
        // rows, goes to the else branch, disables load more and keeps the rows already shown.
        if (ListUtils.isEmpty(data) && page == 1) {
            rlNoData.setVisibility(View.VISIBLE);
            mSmoothListView.setVisibility(View.GONE);
            mSmoothListView.setLoadMoreEnable(false);
        }else{
            rlNoData.setVisibility(View.GONE);
            mSmoothListView.setVisibility(View.VISIBLE);
            // A full page means more rows may exist. With the request size of 20, a page of 20
            // rows enables load more and a page of 13 disables it.
            mSmoothListView.setLoadMoreEnable(!ListUtils.isEmpty(data) && data.size() == 20);
            // The adapter receives the loadMore flag together with the new rows.
            assessPointAdapter.setData(data, loadMore);
        }
    }

    @Override
    public void onRefresh() {
        commentAll(false);
    }

    @Override
    public void onLoadMore() {
        commentAll(true);
    }

    @OnClick({R2.id.ll_back, R2.id.rb_all, R2.id.rb_append, R2.id.rb_image})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The ids are compared against com.galremex.auto.R constants.
        if (id == com.galremex.auto.R.id.ll_back) {
            finish();
        } else if (id == com.galremex.auto.R.id.rb_all) {
            // Tapping the tab that is already selected does nothing, so no duplicate request is
            // sent.
            if (searchType != 0) {
                chooseItem(rbAll);
                searchType = 0;
                // Switching filter restarts from page 1 through the refresh path.
                commentAll(false);
            }
        } else if (id == com.galremex.auto.R.id.rb_append) {
            if (searchType != 1) {
                chooseItem(rbAppend);
                searchType = 1;
                commentAll(false);
            }
        } else if (id == com.galremex.auto.R.id.rb_image) {
            if (searchType != 2) {
                chooseItem(rbImage);
                searchType = 2;
                commentAll(false);

            }
        }
    }
}
