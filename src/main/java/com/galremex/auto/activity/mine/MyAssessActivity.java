/*
 * Lists the user's comments for one order. initData reads the order ID, attaches an adapter backed
 * by an empty list, and sends one comment request whose records replace the adapter's data. The
 * adapter has to be set before the request is sent, so that onSucceed has somewhere to put the
 * records.
 */
package com.galremex.auto.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.adapter.serviceAppoint.AssessPointAdapter;
import com.galremex.auto.dao.CommentLogic;
import com.galremex.auto.model.M_Assess;
import com.galremex.auto.model.apimodel.APIM_MyAssessList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyAssessActivity extends BaseActivity {


    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.listView)
    ListView listView;

    private    AssessPointAdapter assessPointAdapter;
    /**
     * Starts empty, so the list shows nothing until a reply arrives.
     */
    private List<M_Assess> assessList = new ArrayList<>();
    /**
     * Overwritten in initData by the intent extra, which is null when the extra is absent.
     */
    private String orderID="";
    public static final String INTENT_ORDER_ID ="INTENT_ORDER_ID";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_my_assess);
    }

    @Override
    public void init() {
        initData();
        initView();
    }

    private void initData() {
        orderID = getIntent().getStringExtra(INTENT_ORDER_ID);
        assessPointAdapter = new AssessPointAdapter(mContext,assessList);
        listView.setAdapter(assessPointAdapter);

        // Sent as the last step so the adapter already exists when the reply comes back.
        myComment();
    }

    private void initView() {
        lhTvTitle.setText("我的评论");
    }

    private void myComment() {
        //根据订单id获取评论列表
        CommentLogic.CommentList(mContext,orderID,2,1,20, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object o) {
                APIM_MyAssessList data = (APIM_MyAssessList) o;
                // The records sit three levels deep in the reply and replace whatever the adapter
                // held.
                assessPointAdapter.setData(data.getData().getData().getRecords());
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }


    /**
     * The ID check lets more views share this handler, though only the back row is bound to it.
     */
    @OnClick(R2.id.ll_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }
}
